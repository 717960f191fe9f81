/*
 * Hatches a stroke with four pairs of lines parallel to the segment from origin to (x, y), one
 * line of each pair on each side. The lines are offset sideways in quarter steps of hatchSpacing,
 * with random jitter. Each path is drawn, then added to the bounds through unionPathBounds.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

public class RadialStrokeBrush extends DotBrush {

	protected float hatchSpacing = 20;
	

	public RadialStrokeBrush() {
		super();
		setBrushId(1);
		counter = 0;
	} 

	@Override
	protected void drawStroke(Canvas canvas, float x, float y) {
		super.drawStroke(canvas, x, y);
	}

	@Override
	protected void setBrushId(int id) {
		super.setBrushId(id);
		brushType = 270;
	}

	@Override
	protected void drawRadialHatching(Canvas canvas, float x, float y) {
		float cosr = (float) Math.cos(1.5707964f);
		float sinr = (float) Math.sin(1.5707964f);

		float dx = x - origin.x;
		float dy = y - origin.y;
		// rotate the stroke direction by a quarter turn
		float rdx = (cosr * dx) - (sinr * dy);
		float rdy = (sinr * dx) + (cosr * dy);

		float distance = hatchSpacing;
		float stepSize = (float) Math.sqrt(rdx * rdx + rdy * rdy) / distance;
		float dxn = rdx / stepSize;
		float dyn = rdy / stepSize;

		for (int up = 1; up <= 4; up++) {
			path.reset();
			float offsetX = up * dxn / 4 + distance / 4 * random.nextFloat() * 0.5f;
			float offsetY = up * dyn / 4 + distance / 4 * random.nextFloat() * 0.5f;

			path.moveTo(origin.x + offsetX, origin.y + offsetY);
			path.lineTo(offsetX + x, offsetY + y);
			canvas.drawPath(path, paint);
			unionPathBounds(path);

			path.reset();
			offsetX = up * dxn / 4 + distance / 4 * random.nextFloat() * 0.5f;
			offsetY = up * dyn / 4 + distance / 4 * random.nextFloat() * 0.5f;

			path.moveTo(origin.x - offsetX, origin.y - offsetY);
			path.lineTo(x - offsetX, y - offsetY);
			canvas.drawPath(path, paint);
			unionPathBounds(path);
		}

	}

}
