/*
 * One brush style table entry: the id findStyle matches, brush and demo resource ids, and spacing,
 * step, count and scale values returned by BrushResources getters.
 */
package com.daltalor.studio.brush2;

class BrushStyle {
	public int styleId;
	public int brushResId;
	public int demoResId;
	public int spacing;
	public int step;
	public int count;
	public float scale; 
	
	final BrushResources owner;

	public BrushStyle(BrushResources owner, int styleId, int brushResId,
			int demoResId, int spacing, int step, int count, float scale) {
		super();
		this.owner=owner;
		this.styleId = styleId;
		this.brushResId = brushResId;
		this.demoResId = demoResId;
		this.spacing = spacing;
		this.step=step;
		this.count = count;
		this.scale = scale;
	}
	
}
