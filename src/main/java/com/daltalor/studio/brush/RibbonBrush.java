/*
 * Draws each dot as a closed quad around the segment from origin to (x, y). The quad is widened on
 * each side by the segment's own length, and its bounds are then unioned into the dirty rect.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

public class RibbonBrush extends CircleBrush {

	@Override
	protected void drawDot(Canvas canvas, float x, float y) {
		path.reset();
		float dx = x - origin.x;
		float dy = y - origin.y;
		// perpendicular of the segment from origin to (x, y)
		float pdx = (float) (Math.cos(1.5707964f) * dx - Math.sin(1.5707964f)
				* dy);
		float pdy = (float) (Math.sin(1.5707964f) * dx + dy
				* Math.cos(1.5707964f));
		// The quarter turn maps (3, 4) to about (-4, 3), so a segment of length 5 gives a ribbon
		// 10 wide.
		path.moveTo(origin.x - pdx, origin.y - pdy);
		path.lineTo(origin.x + pdx, origin.y + pdy);
		path.lineTo(x + pdx, y + pdy);
		path.lineTo(x - pdx, y - pdy);
		path.lineTo(origin.x - pdx, origin.y - pdy);
		path.close();
		canvas.drawPath(path, paint);
		unionDirtyRect(path);
	}

	public RibbonBrush() {
		super();
		init(1);
	}

	@Override
	protected void init(int flags) {
		super.init(flags);
		brushType = 261;
	}

}
