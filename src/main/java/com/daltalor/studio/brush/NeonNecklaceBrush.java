/*
 * Draws a neon stroke as a string of separate glowing beads instead of a line. drawCurve flattens
 * each quadratic segment into points and keeps only points at least the width away from the last
 * bead. It draws each kept bead as a blurred circle in the brush color plus a small white dot.
 * lastBeadPoint carries over between calls, so the spacing continues across segments. When
 * mirroring is on, the same beads are drawn through each symmetry matrix. prepare and applyPaint
 * set the widths, blur and spacing that drawCurve needs.
 */
package com.daltalor.studio.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.daltalor.a.ColorTone;
import com.daltalor.studio.drawing.curve.QuadCurve;
import com.daltalor.studio.stroke.StrokePoint;

public class NeonNecklaceBrush extends NeonBrush {
    private String tag = "NeonNecklaceBrush";
    /**
     * Holds the width, and isNear squares it, so the minimum spacing
     * equals the width.
     */
    private float beadSpacing;
    private Path dotPath = new Path();
    private Path circlePath = new Path();

    PointF startPoint = new PointF();
    PointF controlPoint = new PointF();
    PointF endPoint = new PointF();
    PointF lastBeadPoint = new PointF();

    PointF savedLastPoint = new PointF();
    RectF bounds = new RectF();
    Rect beadRect = new Rect();

    public NeonNecklaceBrush(int iFlags) {
        super(iFlags);
        brushType = 129;
        maxWidth = 10; minWidth = 4; width = 5;
        strokeStarted = false;
        // Because spacing starts from the origin, a first point lying within the width of (0,0) is
        // skipped.
        lastBeadPoint.x = 0;
        lastBeadPoint.y = 0;
    }

    // true if the point is too close to the last drawn bead
    private boolean isNear(PointF p) {
        float dx, dy;

        dx = lastBeadPoint.x - p.x;

        dy = lastBeadPoint.y - p.y;
        // Compares squared distances, so no square root is needed. Example with width 5: a point 3
        // right and 4 down is at squared distance 25, which is not below 25, so it is drawn.
        return beadSpacing * beadSpacing > dx * dx + dy * dy;

    }

    @Override
    public Rect drawCurve(Canvas c, StrokePoint start, StrokePoint control, StrokePoint end) {

        startPoint.set(start.x, start.y);
        controlPoint.set(control.x, control.y);
        endPoint.set(end.x, end.y);

        // A missing curve helper is logged and replaced, so drawing continues.
        if (curve == null) {
            Log.e(tag, "no quad tool ");
            curve = new QuadCurve();
        }
        curve.setTolerance(20);
        curve.buildCurve(startPoint, controlPoint, endPoint);

        final int pointCount = curve.getPointCount();
        final PointF[] roundPoints = curve.getPoints();

        // initialize dirty rect to empty
        dirtyRect.setEmpty();
        // Saved so that each mirror pass can restart spacing from the same bead the main pass
        // started from.
        savedLastPoint.set(lastBeadPoint);

        for (int i = 0; i < pointCount; i++) {
            int x = (int) roundPoints[i].x;
            int y = (int) roundPoints[i].y;
            if (isNear(roundPoints[i])) continue;
            lastBeadPoint.set(roundPoints[i]);

            dotPath.reset();
            dotPath.moveTo(x, y);
            // A half-pixel diagonal line stroked with the round-capped white paint renders as a
            // dot about one width across.
            dotPath.lineTo(x + 0.5f, y + 0.5f);
            circlePath.reset();
            circlePath.addCircle(roundPoints[i].x,
                    roundPoints[i].y,
                    this.width / 2,
                    Path.Direction.CCW);

            for (int i2 = 0; i2 < pathCount; i2++) {
                c.drawPath(circlePath, glowPaint);
            }

            c.drawPath(dotPath, paint);

            // Example with width 5: blurRadius is 8, so each bead's bounds grow by 5 + 8 + 10 = 23
            // on every side.
            Rect pathRect = computePathBounds(dotPath, width + blurRadius + 10);
            dirtyRect.union(pathRect);
        }

        // Mirroring
        if (mirrorMode != 1) {
            // Mirrored beads are not added to dirtyRect here; mergeMirrorRects runs once after all
            // passes.
            for (int i = 0; i < symmetryMatrices.length; i++) {
                c.save();
                c.concat(symmetryMatrices[i]);
                // Once the mirror passes finish, lastBeadPoint holds the last mirrored bead; with the
                // same points that is the same position as after the main pass.
                lastBeadPoint.set(savedLastPoint);
                for (int i2 = 0; i2 < pointCount; i2++) {
                    int x = (int) roundPoints[i2].x;
                    int y = (int) roundPoints[i2].y;
                    if (isNear(roundPoints[i2])) continue;
                    lastBeadPoint.set(roundPoints[i2]);

                    dotPath.reset();
                    dotPath.moveTo(x, y);
                    dotPath.lineTo(x + 0.5f, y + 0.5f);
                    circlePath.reset();
                    circlePath.addCircle(roundPoints[i2].x,
                            roundPoints[i2].y,
                            this.width / 2,
                            Path.Direction.CCW);

                    for (int i3 = 0; i3 < pathCount; i3++) {
                        c.drawPath(circlePath, glowPaint);
                    }

                    c.drawPath(dotPath, paint);
                }
                c.restore();
            }

            mergeMirrorRects();
        }


        return dirtyRect;
    }

    /**
     * The margin is added outward on every side; the left and top edges are
     * clamped at 0, but the right and bottom edges are not limited.
     */
    protected Rect computePathBounds(Path path, float margin) {

        // The result is the shared beadRect field, so each call overwrites the previous one;
        // drawCurve unions it at once. Casting to int truncates toward zero.
        path.computeBounds(bounds, false);
        float left = bounds.left + -margin;
        float right = bounds.right + margin;
        float top = bounds.top + -margin;
        float bottom = bounds.bottom + margin;
        int clampedLeft = Math.max((int) left, 0);
        int clampedTop = Math.max((int) top, 0);
        beadRect.set(clampedLeft, clampedTop, (int) right, (int) bottom);
        return beadRect;
    }

    @Override
    public void prepare() {

        jitterWidth();
        if (randomColor && colorSource != null) {
            color = colorSource.nextColor();
        }

        if (colorSource != null) {
            if (colorSource.getBrightness() == ColorTone.BRIGHT_COLOR) {
                // Every branch gives the same glow width; for example, width 5 gives 7.
                strokeWidth = width * 1.2f + 1;
            } else {
                strokeWidth = width * 1.2f + 1;
            }
        } else
            strokeWidth = width * 1.2f + 1;
        if (colorSource != null) {
            if (colorSource.getBrightness() == ColorTone.BRIGHT_COLOR) {
                pathCount = 1;
            } else {
                pathCount = 1;
            }
        }
        applyPaint();
    }

    public void applyPaint() {

        // Spacing follows the current width, so a jittered width also changes the bead spacing.
        beadSpacing = width;

        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);

        glowPaint.setColor(color);

        glowPaint.setStrokeWidth(strokeWidth);
        // The blur here is width + 3, not the parent's width + 10; width 5 gives 8.
        blurRadius = width + 3;
        blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);

        glowPaint.setMaskFilter(blurFilter);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(0xffffffff);

        paint.setStrokeWidth( width);
        // Alpha must be set after setColor, which would otherwise reset it to opaque white.
        paint.setAlpha(200);
    }

}
