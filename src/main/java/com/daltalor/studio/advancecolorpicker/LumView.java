/*
 * Value slider working on channel 2; it paints a left-to-right gradient from value 0 to value 1
 * and places its thumb from the stored colour.
 */
package com.daltalor.studio.advancecolorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

public class LumView extends ColorSliderView {
    public LumView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        channel = 2;
    }

    public LumView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        channel = 2;
    }

    public LumView(Context context) {
        super(context);
        channel = 2;
    }

    /**
     * Saturation is forced to 0, so the gradient always runs from black to white and currentColor
     * is the grey at the given value, whatever the hue. The gradient is only rebuilt once width is
     * known.
     */
    @Override
    public void setColor(float[] hsv) {
        this.hsv[0] = hsv[0];
        this.hsv[1] = 0;
        this.hsv[2] = hsv[2];
        currentColor = Color.HSVToColor(this.hsv);
        updateThumbPosition();
        float originalValue = this.hsv[channel];
        this.hsv[channel] = 0;
        startColor = Color.HSVToColor(this.hsv);
        this.hsv[channel] = 1;
        endColor = Color.HSVToColor(this.hsv);
        this.hsv[channel] = originalValue;
        if (width != 0)
            gradient = new LinearGradient(0, 0, width, 0, startColor, endColor,
                    Shader.TileMode.CLAMP);
        invalidate();
    }
}
