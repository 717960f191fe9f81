package com.daltalor.studio.brush;

import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;

/**
 * Emboss brush (type 96): a round stroke lit from the top left, so it looks raised. Like 53,
 * Painting redraws it as one path.
 */
public class EmbossBrush extends BlurBrush {

	public EmbossBrush() {
		super();
		brushType = 96;
	}

	@Override
	public void prepare() {
		jitterWidth();
		if (randomColor && colorSource != null) {
			color = colorSource.randomColor();
		}
		applyPaint();
	}

	@Override
	public void applyPaint() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		// Light comes from (1,1,1), with ambient 0.4 and specular 6. The blur radius grows with
		// the width, so width 8 gives 3.
		paint.setMaskFilter(new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, width / 4 + 1));
	}
}
