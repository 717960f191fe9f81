/*
 * A StampBrush whose stampMode is Porter-Duff SRC_OVER, so stamps are composited over the existing
 * destination pixels.
 */
package com.daltalor.studio.brush;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.daltalor.studio.brush2.BrushResources;

public class SourceOverBrush extends StampBrush {

	public SourceOverBrush(int type, BrushResources resources) {
		super(type, resources);
		stampMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
	}
}
