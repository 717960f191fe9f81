package com.daltalor.studio.brush;

import android.graphics.Color;

/**
 * Rainbow line (type 39): starts at the hue of the stroke's colour, a random one in random-colour
 * mode, and moves 20 degrees round the colour wheel at every segment.
 */
public class RainbowBrush extends LineBrush {

	private float[] hsv = new float[] { 0, 1, 1 };

	public RainbowBrush() {
		super();
		brushType = 39;
	}

	@Override
	public void prepare() {
		super.prepare();
		// Runs after super.prepare, so the hue matches the colour it leaves.
		hsv[0] = hueOf(color);
	}

	@Override
	public void finish() {
		super.finish();
		// Wraps past 360, so hue 350 becomes 10.
		hsv[0] = (hsv[0] + 20) % 360;
		color = Color.HSVToColor(hsv);
		applyPaint();
	}

	// width, hue
	@Override
	public void setParams(float[] params) {
		// params[1] is applied first. super.setParams then gets the whole array.
		hsv[0] = params[1];
		color = Color.HSVToColor(hsv);
		super.setParams(params);
	}

	@Override
	public float[] getParams() {
		return new float[] { width, hsv[0] };
	}

	private float hueOf(int color) {
		float[] c = new float[3];
		Color.colorToHSV(color, c);
		return c[0];
	}
}
