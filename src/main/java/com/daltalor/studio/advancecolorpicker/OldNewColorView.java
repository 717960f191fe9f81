/*
 * Preview swatch for the picked colour: a rounded rectangle filled with currentColor, or with a
 * six-hue rainbow while random mode is on. onSizeChanged builds the bounds and clip path that
 * drawing depends on, and onDraw paints the border and then the fill. The activity sets
 * initialColor from the newest recent colour.
 */
package com.daltalor.studio.advancecolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

public class OldNewColorView extends ColorSliderView {
    public OldNewColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int initialColor;

    /**
     * Drops only the border paint and does not call the superclass release.
     */
    @Override
    public void release() {
        borderPaint = null;
    }

    private float density;
    private RectF leftRect;
    private RectF rightRect;
    private boolean randomColor = false;

    public void setRandomColor(boolean random) {
        randomColor = random;
    }

    @Override
    public void setScaleDensity(float scaleDensity) {
        density = scaleDensity;
    }

    @Override
    protected void drawBorder(Canvas canvas) {
        borderPaint.reset();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.DKGRAY);
        canvas.drawPath(clipPath, borderPaint);
    }

    /**
     * Replaces the superclass drawing. The fill is drawn over the border, covering the inner half
     * of the centred stroke.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawBorder(canvas);
        drawGradient(canvas);
    }

    /**
     * Zero sizes are ignored. Example: 300 by 100 gives bounds (2, 3, 298, 97) and a corner radius
     * of 8 * density, so setScaleDensity must run before the first layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            setSize(w, h);
            this.topInset = 3;
            bounds = new RectF(2, topInset, (w - 2), (h - topInset));
            leftRect = new RectF(2, topInset, (w / 2), (h - topInset));
            rightRect = new RectF((w / 2), topInset, (w - 2), (h - topInset));
            cornerRadius = 8 * density;
            clipPath = new Path();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius,
                    Path.Direction.CCW);
        }
    }

    /**
     * The rainbow uses hues 0, 60, 120, 180, 240 and 300 spread evenly across the width.
     */
    @Override
    protected void drawGradient(Canvas canvas) {
        canvas.save();
        if (randomColor) {
            startColor = Color.RED;
            endColor = Color.MAGENTA;
            int[] colors = new int[6];
            float[] hsv = new float[3];
            hsv[2] = 1f;
            hsv[1] = 1f;
            for (int i = 0; i < colors.length; i++) {
                hsv[0] = 360f * i / colors.length;
                colors[i] = Color.HSVToColor(hsv);
            }
            LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, colors, null,
                    Shader.TileMode.CLAMP);

            fillPaint.reset();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setShader(linearGradient);
            canvas.drawPath(clipPath, fillPaint);
        } else {
            fillPaint.reset();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(currentColor);
            canvas.drawPath(clipPath, fillPaint);
        }

        canvas.restore();
    }

    /**
     * Ignores the random flag. The colour is kept, so turning random mode off shows it again.
     */
    @Override
    public void setColor(float hsv[]) {
        currentColor = Color.HSVToColor(hsv);
        invalidate();
    }

    public void setAlpha(int alpha) {
        invalidate();
    }

    @Override
    public void setColor(int color) {
        currentColor = color;
        invalidate();
    }

    private String tag = "ResultColorView";
}
