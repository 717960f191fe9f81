/*
 * Plain round stroke brush with fixed settings and no parameters, whose paint replaces destination
 * pixels through SRC mode instead of blending over them.
 */
package com.daltalor.studio.brush;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class MarkerBrush extends Brush {

    private PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	private PorterDuffXfermode srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
	
	public MarkerBrush() {

        maxWidth = 60; minWidth = 1; width = 5;
        usePressure = false;
        brushType = 112;

        flags = 1;
        strokeStarted = false;
        randomColor = false;
		shapeMode = 0;

		drawEnabled = false;
        
	}
	
	public void setParams( float[] params) {
	}
		
	public float[] getParams() {

		return null;
    }


	public void prepare() {
		applyPaint();	
	}
		
	public void applyPaint() {
		
		paint.setAntiAlias(true);
	
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		paint.setColor(color);

		// SRC writes the stroke's color, including its alpha, directly, so a translucent color
		// leaves translucent pixels instead of mixing with them.
		paint.setXfermode(srcMode);
	}

}
