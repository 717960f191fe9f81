/*
 * drawStroke scans up to counter + 1 recent history layers, stopping at the first whose brush type
 * is neither 263 nor 256. It draws a line toward every stored point within squared distance 1000,
 * fainter with distance and with no randomness. clearDirty only empties dirtyRect.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;

public class ShadeBrush extends DotBrush {

	public ShadeBrush() {
		super();
		setStrokeType(1);
		counter = 15;
	}

	@Override
	protected void clearDirty(Canvas c, float px, float py) {
		dirtyRect.setEmpty();
	}

	@Override
	protected void setStrokeType(int strokeStyle) {
		super.setStrokeType(strokeStyle);
		brushType = 263;
	};

	@Override
	protected void drawStroke(Canvas c, float px, float py) {
		int idx = (history.size() - 1) - counter;
		if (idx < 0)
			idx = 0;

		// walk back through recent layers until one of another brush type
		for (int i = history.size() - 1; i >= idx; i--) {
			Layer layer = history.get(i);
			if (layer.getBrushType() != 263
					&& layer.getBrushType() != 256) {
				break;
			}
			int ptSize = layer.points.size();
			for (int ptIdx = 0; ptIdx < ptSize; ptIdx++) {
				StrokePoint p = layer.points.get(ptIdx);
				float dx = p.x - px;
				float dy = p.y - py;
				float magSquare = dx * dx + dy * dy;
				if (magSquare < 1000) {
					// fade out with distance from the current point
					float localAlpha = 1 - magSquare / 1000;
					// Alpha scales with 1 - magSquare / 1000 and with 0.4, truncated to int. With
					// alpha 255 and magSquare 250, it is 76.
					paint.setAlpha((int) (localAlpha * 0.4 * this.alpha));
					float ep_x = p.x - 0.1f * dx;
					float ep_y = p.y - 0.1f * dy;
					path.reset();
					path.moveTo(px + .2f * dx, py + .2f * dy);
					path.lineTo(ep_x, ep_y);
					c.drawPath(path, paint);
					unionDirtyRect(path);

				}
			}
		}
		// This restores the brush alpha so later draws with paint are not left at the last faded
		// value.
		paint.setAlpha(this.alpha);
	}

}
