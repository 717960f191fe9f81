/*
 * Fills the ribbon quads instead of outlining them, because it switches the paint style to FILL
 * after each parent paint setup.
 */
package com.daltalor.studio.brush;

import android.graphics.Paint;

public class FilledRibbonBrush extends RibbonBrush {

	public FilledRibbonBrush() {
		super();
		init(1);
	}
	
	@Override
	public void prepare() {
		super.prepare(); 
		paint.setStyle(Paint.Style.FILL);
	} 

	@Override
	protected void init(int flags) {
		super.init(flags);
		brushType = 269;
	}
	
	@Override
	public void applyPaint() {
		super.applyPaint();
		paint.setStyle(Paint.Style.FILL);
	}
 
	
	
}
