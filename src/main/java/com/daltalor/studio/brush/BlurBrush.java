/*
 * Strokes paths with an anti-aliased, round-capped line that a BlurMaskFilter softens, with a blur
 * radius of half the brush width. prepare jitters the width and may pick a random color before
 * setting up the paint. applyPaint sets up the same paint without either step. drawPath returns
 * the dirty rect, or null when drawing throws.
 */
package com.daltalor.studio.brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class BlurBrush extends Brush {
	private MaskFilter blurFilter;

	public BlurBrush() {
		super();
		brushType = 80;
		setFlags(6);
		maxWidth = 60;
		minWidth = 4;
		width = 20;
		 
		strokeStarted = true;
		drawEnabled = false;
	}

	@Override
	public Rect drawPath(Canvas canvas, Path path) {
		Rect rect = null;

		try {
			canvas.drawPath(path, paint);
			// The margin covers the blur radius of width / 2 plus 5 pixels, so width 20 gives a 15
			// pixel margin.
			updateDirtyRectWithMargin(path, width / 2 + 5);
			rect = dirtyRect;

		} catch (NullPointerException e) {
		} catch (Throwable e) {
		}

		return rect;
	}

	@Override
	public void setParams(float params[]) {

	}

	@Override
	public void prepare() { 
		jitterWidth();
 
		if (randomColor && colorSource != null)
			color = colorSource.randomColor();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(color);
		// The core line is a sixth of the width, with a floor of 1: width 20 gives 3.33 and width
		// 4 gives 1.
		paint.setStrokeWidth(Math.max(1, width / 6));
		
		blurFilter = new BlurMaskFilter(width / 2, BlurMaskFilter.Blur.NORMAL);
		paint.setMaskFilter(blurFilter);
	}

	@Override
	public void applyPaint() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(color);
		paint.setStrokeWidth(Math.max(1, width / 6));

		blurFilter = new BlurMaskFilter(width / 2, BlurMaskFilter.Blur.NORMAL);
		paint.setMaskFilter(blurFilter);
	}


	@Override
	public float[] getParams() {
		return null;
	}

}
