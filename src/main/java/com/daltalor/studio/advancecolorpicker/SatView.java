/*
 * Horizontal saturation slider: channel 1 lets the base class map touch x to saturation and place
 * the thumb. setColor takes hue and saturation, forces value to 1, computes the gradient's
 * endpoint colors and redraws.
 */
package com.daltalor.studio.advancecolorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * Saturation view
 * 
 */
public class SatView extends ColorSliderView {

	public SatView(Context context) {
		super(context);
		this.channel = 1;
	}

	public SatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.channel = 1;
	}

	public SatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.channel = 1;
	}

	@Override
	public void setColor(float[] hsv) {
		this.hsv[0] = hsv[0];
		this.hsv[1] = hsv[1];
		this.hsv[2] = 1f;

		currentColor = Color.HSVToColor(this.hsv);

		updateThumbPosition();

		// Update gradient related
		// Update gradient
		float originalSat = this.hsv[channel];
		// Saturation is briefly set to 0 and then 1 to get the endpoints, white and the pure hue,
		// and is then restored so the stored value still matches the thumb.
		this.hsv[channel] = 0f;
		startColor = Color.HSVToColor(this.hsv);

		// Update endcolor
		this.hsv[channel] = 1f;
		endColor = Color.HSVToColor(this.hsv);

		// Reset saturation
		this.hsv[channel] = originalSat;

		if (width != 0) {
			gradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
		}

		this.invalidate();
	}
}
