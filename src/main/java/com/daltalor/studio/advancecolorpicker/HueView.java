/*
 * Hue slider that paints a precomputed rainbow bitmap at full saturation and value, and maps
 * horizontal touch position to the hue channel. setSize rebuilds the bitmap for each new size.
 * setColor keeps the whole hsv colour but records the pure hue as currentColor.
 */
package com.daltalor.studio.advancecolorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

public class HueView extends ColorSliderView {
    public HueView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        channel = 0;
    }

    private Bitmap hueBitmap;

    /**
     * Hue depends only on x: with w = 360, column 90 gets hue 90, and every row is identical.
     */
    private void buildHueBitmap() {
        int[] pixels = new int[width * height];
        int w = width;
        int h = height;
        float[] hsv = new float[3];
        hsv[2] = 1f;
        for (int y = 0; y < h; y++) {
            hsv[1] = 1;
            int rowStart = y * w;
            for (int x = 0; x < w; x++) {
                hsv[0] = 360f * x / w;
                pixels[rowStart + x] = Color.HSVToColor(hsv);
            }
        }
        hueBitmap = Bitmap.createBitmap(pixels, width, height,
                Bitmap.Config.ARGB_8888);
    }

    @Override
    public void release() {
        super.release();
        hueBitmap.recycle();
        hueBitmap = null;
    }

    /**
     * x is clamped to 0..width and scaled by 359, so the right edge gives 359 instead of wrapping
     * to red at 360; width 200 with x 100 gives 179.5. The stored saturation and value are copied
     * into the caller's array along with the new hue.
     */
    @Override
    public void pickColorAt(float px, float py, float[] hsv) {
        float x = px;
        float y = py;
        if (x > width) {
            x = width;
        }
        if (x < 0) {
            x = 0;
        }
        if (y > height) {
            y = height - 1;
        }
        this.hsv[channel] = 359 * x / width;
        hsv[0] = this.hsv[0];
        hsv[1] = this.hsv[1];
        hsv[2] = this.hsv[2];
    }

    @Override
    public void setSize(int w, int h) {
        width = w;
        height = h;
        buildHueBitmap();
    }

    @Override
    protected void updateThumbPosition() {
        thumbX = width * hsv[channel] / 360f;
        thumbY = height * 0.5f;
    }

    @Override
    protected void drawGradient(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clipPath);
        if (hueBitmap != null) {
            canvas.drawBitmap(hueBitmap, 0, 0, null);
        }
        canvas.restore();
    }

    /**
     * currentColor is the hue at full saturation and value; the full colour is then stored for the
     * thumb.
     */
    @Override
    public void setColor(float hsv[]) {
        this.hsv[0] = hsv[0];
        this.hsv[1] = 1;
        this.hsv[2] = 1;
        currentColor = Color.HSVToColor(this.hsv);
        this.hsv[0] = hsv[0];
        this.hsv[1] = hsv[1];
        this.hsv[2] = hsv[2];
        updateThumbPosition();
        invalidate();
    }
}
