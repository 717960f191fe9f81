package com.daltalor.studio.brush;

import android.graphics.Paint;

/**
 * Fills the path of the whole stroke; it starts in red until a caller sets another color.
 */
public class FilledPathBrush extends Brush {

	public FilledPathBrush() {
		// Width stays between 1 and 8 and starts at 5. Pressure is ignored.
		maxWidth = 8; minWidth = 1; width = 5;
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStyle(Paint.Style.FILL);
		usePressure = false;
		brushType = 50;
		// Starts true, so replay may draw this brush's points by the direct path between flushes.
		strokeStarted = true;
		
		color = 0xffFF0000;
	}
	
	public void setParams( float[] params) {
    }
		
	/**
	 * Returns null, so this brush has no parameters to save or restore.
	 */
	public float[] getParams() {
		return null;
	}
	// brush interface methods
	public void prepare() {
		// Unlike the constructor, this leaves the stroke width unchanged.
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);

	}

}
