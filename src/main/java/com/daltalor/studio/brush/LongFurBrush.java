/*
 * For each new point, drawStroke scans up to counter + 1 recent history layers, stopping at the
 * first whose brush type is neither 258 nor 256. For each stored point within squared distance
 * 4000, it may draw a line lying between the current point and that point.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;

public class LongFurBrush extends DotBrush {

	private String brushName = "LongFurBrush";

	public LongFurBrush() {
		super();
		setStrokeType(1);
		counter = 15;
	}

	@Override
	protected void setStrokeType(int strokeStyle) {
		super.setStrokeType(strokeStyle);
		brushType = 258;
	};

	@Override
	protected void drawStroke(Canvas c, float px, float py) {
		int idx = (history.size() - 1) - counter;
		if (idx < 0)
			idx = 0;

		float extension;

		// walk back through recent layers until one of another brush type
		for (int i = history.size() - 1; i >= idx; i--) {
			Layer layer = history.get(i);
			if (layer.getBrushType() != 258
					&& layer.getBrushType() != 256) {
				break;
			}
			int ptSize = layer.points.size();
			for (int ptIdx = 0; ptIdx < ptSize; ptIdx++) {
				// A fresh fraction is drawn for every stored point before the distance test, so
				// the random sequence advances even for points that draw nothing.
				extension = random.nextFloat();
				StrokePoint p = layer.points.get(ptIdx);
				float dx = p.x - px;
				float dy = p.y - py;
				float magSquare = dx * dx + dy * dy;
				if (magSquare < 4000) {
					float ran = random.nextFloat();
					if (ran > magSquare / 4000) {
						// The line starts at fraction extension of the way to the stored point and
						// ends near fraction 1 - extension, plus under 1 of jitter per axis. With
						// extension 0.25 and dx 40, it runs from px + 10 to about px + 30. It is
						// drawn with chance 1 - magSquare / 4000.
						float ep_x = p.x - dx * extension + random.nextFloat();
						float ep_y = p.y - dy * extension + random.nextFloat();
						path.reset();
						path.moveTo(px + extension * dx, py + extension * dy);
						path.lineTo(ep_x, ep_y);
						c.drawPath(path, paint);
						unionDirtyRect(path);

					}
				}
			}
		}
	}
}
