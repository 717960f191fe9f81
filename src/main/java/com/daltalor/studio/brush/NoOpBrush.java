/*
 * Brush whose drawStroke does nothing, so drawSegmentTo and drawPoint return an empty rect while
 * still advancing the points; prepare only picks a colour when a source is set.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * 不进行实际绘制操作
 * 
 */
public class NoOpBrush extends Brush {

	Rect emptyRect = new Rect();

	public NoOpBrush() {
		usePressure = false;
		smoothing = false;
		color = Color.RED;
		brushType = 144;
		setFlags(6);
		strokeStarted = false;
		randomColor = true;
		shapeMode = 0;
	}

	@Override
	protected Rect drawStroke(Canvas c) {
		// The same Rect instance is returned each time.
		return emptyRect;
	}

	@Override
	public void setParams(float[] brushParams) {

	}

	@Override
	public void prepare() {
		if (randomColor && colorSource != null) {
			color = colorSource.randomColor();
		}
	}

	@Override
	public float[] getParams() {
		return null;
	}
}
