/*
 * Pairs a style id with its unscaled source bitmap in patternCache; release recycles that bitmap.
 */
package com.daltalor.studio.brush2;

import android.graphics.Bitmap;

class CachedBitmap {
	public int styleId;
	public Bitmap bitmap;

	final BrushResources owner;

	
	public CachedBitmap(BrushResources owner, Bitmap bitmap, int styleId) {
		super();
		this.owner = owner;
		this.bitmap = bitmap;
		this.styleId = styleId;
	}
	
};
