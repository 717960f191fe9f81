/*
 * drawStroke scans up to counter + 1 recent history layers, stopping at the first whose brush type
 * is neither 259 nor 256. At half alpha, it joins the current point straight to stored points
 * within squared distance 2500.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;

public class SketchWebBrush extends DotBrush {

	private String brushName = "SketchWebBrush";

	public SketchWebBrush() {
		super();
		setStrokeType(1);
		counter = 15;
	}

	@Override
	protected void setStrokeType(int strokeStyle) {
		super.setStrokeType(strokeStyle);
		brushType = 259;
	};

	@Override
	protected void drawStroke(Canvas c, float px, float py) {
		int idx = (history.size() - 1) - counter;
		if (idx < 0)
			idx = 0;

		// Integer halving turns 255 into 127. The full value is put back after the loop.
		paint.setAlpha(this.alpha / 2);

		// walk back through recent layers until one of another brush type
		for (int i = history.size() - 1; i >= idx; i--) {
			Layer layer = history.get(i);
			if (layer.getBrushType() != 259
					&& layer.getBrushType() != 256) {
				break;
			}
			int ptSize = layer.points.size();
			for (int ptIdx = 0; ptIdx < ptSize; ptIdx++) {
				random.nextFloat();
				StrokePoint p = layer.points.get(ptIdx);
				float dx = p.x - px;
				float dy = p.y - py;
				float magSquare = dx * dx + dy * dy;
				if (magSquare < 2500) {
					float ran = random.nextFloat();
					// This is a flat 20% chance per nearby point; unlike the other brushes here,
					// it is not scaled by distance.
					if (ran > .8) {
						float ep_x = p.x;
						float ep_y = p.y;

						path.reset();
						path.moveTo(px, py);
						path.lineTo(ep_x, ep_y);
						c.drawPath(path, paint);
						unionDirtyRect(path);

					}
				}
			}
		}
		paint.setAlpha(this.alpha);

	}
}
