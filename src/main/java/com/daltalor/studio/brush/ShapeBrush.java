package com.daltalor.studio.brush;

import android.graphics.Paint;

/**
 * Shape brush (type 51): fills the outline of the whole stroke. Like 53, Painting redraws it as
 * one path.
 */
public class ShapeBrush extends FilledPathBrush {

	public ShapeBrush() {
		super();
		brushType = 51;
	}

	@Override
	public void prepare() {
		jitterWidth();
		if (randomColor && colorSource != null) {
			color = colorSource.nextColor();
		}
		applyPaint();
	}

	/**
	 * Alpha is set after the colour, because setColor also replaces the alpha.
	 */
	@Override
	public void applyPaint() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAlpha(alpha);
	}
}
