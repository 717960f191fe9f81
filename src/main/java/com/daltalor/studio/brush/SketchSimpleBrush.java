/*
 * A DotBrush with brush type 264 and counter 0. Its computeDirtyRect calls only clearDirty, stores
 * the point in lastPoint and returns dirtyRect, without calling drawStroke.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;
import android.graphics.Rect;

public class SketchSimpleBrush extends DotBrush {
	private String brushName = "Sketch Simple Brush";

	public SketchSimpleBrush() {
		super();
		setStrokeType(1);
		counter = 0;
	}

	@Override
	public Rect computeDirtyRect(Canvas c, float px, float py) {
		clearDirty(c, px, py);
		lastPoint.x = px;
		lastPoint.y = py;
		return dirtyRect;
	}

	@Override
	protected void setStrokeType(int strokeStyle) {
		super.setStrokeType(strokeStyle);
		brushType = 264;
	};
}
