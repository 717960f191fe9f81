/*
 * Glow line brush that draws each path first with a wide blurred stroke in the brush color and
 * then with a thin white core. When mirroring is on, it repeats both through every symmetry
 * matrix. prepare picks the color and derives the glow width and pass count from the color
 * source's brightness, and applyPaint turns those fields into the two paints; drawPath relies on
 * both paints having been set up.
 */
package com.daltalor.studio.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.daltalor.a.ColorTone;

public class NeonBrush extends Brush {
    protected Paint glowPaint;
    protected float blurRadius;
    protected MaskFilter blurFilter;
    protected float strokeWidth;
    protected int pathCount;
    private String s = "NeonBrush";

    public NeonBrush( int iFlags) {
        brushType = 53;
        setFlags(iFlags);
        maxWidth = 14; minWidth = 1; width = 5;
        pathCount = 2;
        glowPaint = new Paint();
        strokeStarted = true;
        drawEnabled = false;
    }


    public NeonBrush() {
    }
	
	@Override
	public Rect drawPath(Canvas c, Path p) {
        try {
            // Each extra glow pass stacks the blur again, making the halo denser.
            for (int i = 0; i < pathCount; i++) {
                c.drawPath(p, glowPaint);
            }
            // The dirty margin below must cover the blur; with width 5, blurRadius is 15 and the
            // margin is 5 + 15 + 10 = 30.
            c.drawPath(p, paint);

            // Update dirty rect
            updateDirtyRectWithMargin(p, width + blurRadius + 10);

            // draw the mirrored copies for symmetry modes
            if (mirrorMode != 1) {
                for (int i = 0; i < symmetryMatrices.length; i++) {
                    c.save();
                    c.concat(symmetryMatrices[i]);

                    for (int c2 = 0; c2 < pathCount; c2++) {
                        c.drawPath(p, glowPaint);
                    }
                    c.drawPath(p, paint);
                    c.restore();
                }
                mergeMirrorRects();
            }

            return dirtyRect;
        } catch (NullPointerException npe) {
            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    public void setParams( float[] params) {
        int i = 0;
        // Expects at least two values: the glow width, then the pass count truncated to an int.
        strokeWidth = params[i++];
        pathCount = (int) params[i++];
        applyPaint();
    }

    public void prepare() {

        jitterWidth();
        if (randomColor && colorSource != null) {
            color = colorSource.nextColor();
        }

        if (colorSource != null) {
            if (colorSource.getBrightness() == ColorTone.BRIGHT_COLOR) {
                // Example: width 5 gives a 24-pixel glow for bright tones and a 15-pixel glow
                // otherwise.
                strokeWidth = 15 + width * 1.8f;
            } else {
                strokeWidth = width * 1.8f + 6;
            }
        } else
            strokeWidth = width * 1.8f + 6;
        if (colorSource != null) {
            if (colorSource.getBrightness() == ColorTone.BRIGHT_COLOR) {
                // Both branches set one pass; without a color source, pathCount keeps its earlier
                // value.
                pathCount = 1;
            } else {
                pathCount = 1;
            }
        }
        applyPaint();
    }

    public void applyPaint() {
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);

        glowPaint.setColor(color);

        glowPaint.setStrokeWidth(strokeWidth);
        blurRadius = width + 10;
        blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        glowPaint.setMaskFilter(blurFilter);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(0xffffffff);

        paint.setStrokeWidth( width);

    }

    public float[] getParams() {
        return new float[]{
                strokeWidth, pathCount,
        };
    }
}
