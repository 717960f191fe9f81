/*
 * Neon brush whose pale core also redraws the last three path segments, giving each new segment a
 * short trail. segments is a ring buffer of three copies, and index marks the oldest slot, which
 * drawPath overwrites after drawing; rebuildTrail joins the copies oldest first. applyPaint
 * derives the pale core color and both paints from the width and color. finish jitters the width
 * after each stroke, within minWidth and widthCap.
 */
package com.daltalor.studio.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.Random;

public class NeonTrailBrush extends NeonBrush {
    private final int segmentCount = 3;
    private Path[] segments = new Path[segmentCount];
    private Path combinedPath = new Path();
    private int colorValue;
    /**
     * Next slot to overwrite, which is also the oldest stored segment; it stays between 0 and 2.
     */
    int index = 0;
    /**
     * Caps the width in clampWidth below maxWidth, so jitter can reach at most 10.
     */
    protected float widthCap = 10;

    public NeonTrailBrush(int flags) {
        brushType = 130;
        setFlags(flags);
        maxWidth = 6; minWidth = 1; width = 5;
        pathCount = 2;
        glowPaint = new Paint();
        strokeStarted = false;
        drawEnabled = false;
        shapeMode = 1;
        scale = 1.5f;
    }

    private float jitterWidth( float width, Random r) {

        // An offset of -2 to 2 times 0.6 shifts the width by at most 1.2 per stroke.
        int offset = (r.nextInt(5) - 2);
        float factor = 0.6f;
        return clampWidth( width + offset * factor);
    }

    // joins the last segments, starting with the oldest one
    private void rebuildTrail() {
        combinedPath.reset();
        // Example: index 2 visits slots 2, 0, 1; empty slots are skipped until three segments
        // exist.
        for (int i, i2 = index; i2 < index + segmentCount; i2++) {
            i = i2 % segmentCount;
            if (segments[i] != null) {
                combinedPath.addPath(segments[i]);
            }
        }
    }

    @Override
    public Rect drawPath(Canvas c, Path p) {
        Rect rect = null;
        try {
            for (int i = 0; i < pathCount; i++) {
                c.drawPath(p, glowPaint);
            }
            rebuildTrail();
            // The trail gets only the core paint; the glow is drawn for the new path alone.
            c.drawPath(combinedPath, paint);
            // The dirty rect below covers only the new path, with a margin of width + blurRadius +
            // 10.
            c.drawPath(p, paint);

            // Update dirty rect
            updateDirtyRectWithMargin(p, width + blurRadius + 10);

            if (mirrorMode != 1) {
                for (int i = 0; i < symmetryMatrices.length; i++) {
                    c.save();
                    c.concat(symmetryMatrices[i]);
                    for (int c2 = 0; c2 < pathCount; c2++) {
                        c.drawPath(p, glowPaint);
                    }
                    c.drawPath(combinedPath, paint);
                    c.drawPath(p, paint);
                    c.restore();
                }
                mergeMirrorRects();
            }
            rect = dirtyRect;
            // A copy is stored after drawing, so the new path joins the trail from the next call
            // on.
            segments[index] = new Path(p);

            index++;
            index %= segmentCount;
            return rect;
        } catch (NullPointerException npe) {
            rect = null;
        } catch (Throwable t) {
        }
        return rect;

    }

    public void applyJitter( Paint p, Random r) {
        width = jitterWidth(width, r);
        applyPaint();
    }

    @Override
    public void setParams( float[] params) {
        int i = 0;
        width = params[i++];
        refresh();
    }

    @Override
    protected float clampWidth( float width) {
        // The upper bound is widthCap, not maxWidth; the lower bound is still minWidth.
        width = Math.min( widthCap, width);
        // Example: 12 becomes 10, and 0.3 becomes minWidth.
        return Math.max( minWidth, width);
    }

    @Override
    public void finish() {
        applyJitter(paint, random);
    }

    @Override
    public void applyPaint() {
        // Runs first because the core paint below uses the color it computes.
        updateHueColor();

        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.BUTT);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setColor(color);
        // Width 5 gives a 19-pixel glow and a blur radius of 15.
        strokeWidth = width * 1.8f + 10;
        glowPaint.setStrokeWidth(strokeWidth);
        blurRadius = width + 10;
        blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        glowPaint.setMaskFilter(blurFilter);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(colorValue);
        paint.setStrokeWidth( width);
    }

    public float[] getParams() {
        return new float[] { width};
    }

    // pale, fully bright version of the brush color for the core line
    protected void updateHueColor() {
        float[] hsvColor = new float[3];
        Color.colorToHSV(color, hsvColor);

        // Saturation 0.05 and value 1 keep only the hue, giving a near-white tint.
        hsvColor[1] = 0.05f;
        hsvColor[2] = 1f;
        colorValue = Color.HSVToColor(hsvColor);
    }

    public void refresh() {
        applyPaint();
    }
}
