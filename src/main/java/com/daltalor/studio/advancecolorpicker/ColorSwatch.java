/*
 * Pairs a packed color int with a bounds rectangle that starts empty.
 */
package com.daltalor.studio.advancecolorpicker;

import android.graphics.RectF;

public class ColorSwatch {
	public int color;
	public RectF bounds = new RectF();
	
	public ColorSwatch(int color){
		this.color = color;
	}
}
