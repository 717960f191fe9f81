/*
 * For each new point, drawStroke scans up to counter + 1 recent history layers, stopping at the
 * first whose brush type is neither 257 nor 256, and may draw a line through the current point
 * toward each stored point nearby.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;

public class FurBrush extends DotBrush {

	private String brushName = "FurBrush";

	public FurBrush() {
		super();
		setStrokeType(1);
		counter = 15;
	}

	@Override
	protected void setStrokeType(int strokeStyle) {
		super.setStrokeType(strokeStyle);
		brushType = 257;
	};

	@Override
	protected void drawStroke(Canvas c, float px, float py) {
		int idx = (history.size() - 1) - counter;
		if (idx < 0)
			idx = 0;

		// walk back through recent layers until one of another brush type
		for (int i = history.size() - 1; i >= idx; i--) {
			Layer layer = history.get(i);
			if (layer.getBrushType() != 257
					&& layer.getBrushType() != 256) {
				break;
			}
			int ptSize = layer.points.size();
			for (int ptIdx = 0; ptIdx < ptSize; ptIdx++) {
				StrokePoint p = layer.points.get(ptIdx);
				float dx = p.x - px;
				float dy = p.y - py;
				float magSquare = dx * dx + dy * dy;
				if (magSquare < 2000) {
					float ran = random.nextFloat();
					// This draws with chance 1 - magSquare / 2000, for example 75% at magSquare
					// 500. The line is centred on (px, py) and is as long as the distance to the
					// stored point.
					if (ran > magSquare / 2000) {
						path.reset();
						path.moveTo(px + .5f * dx, py + .5f * dy);
						path.lineTo(px - .5f * dx, py - .5f * dy);
						c.drawPath(path, paint);
						unionDirtyRect(path);

					}
				}
			}
		}
	}
}
