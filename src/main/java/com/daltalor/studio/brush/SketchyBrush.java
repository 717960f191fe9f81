/*
 * Adds faint connecting strokes to the base line. It walks back through at most the 16 newest
 * layers, since counter is 15. It stops at the first layer that is not a dot or sketchy stroke,
 * and links the new point to that layer's close points.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;

/**
 * Sketchy brush (type 272): the line plus faint strokes towards nearby points of the recent
 * sketchy strokes, more likely the closer the point.
 */
public class SketchyBrush extends DotBrush {

	public SketchyBrush() {
		super();
		setStrokeType(1);
		counter = 15;
	}

	@Override
	protected void setStrokeType(int strokeStyle) {
		super.setStrokeType(strokeStyle);
		brushType = 272;
	}

	@Override
	protected void drawStroke(Canvas c, float px, float py) {
		int idx = (history.size() - 1) - counter;
		if (idx < 0)
			idx = 0;

		// Links are drawn at half alpha, restored at the end.
		paint.setAlpha(this.alpha / 2);
		for (int i = history.size() - 1; i >= idx; i--) {
			Layer layer = history.get(i);
			if (layer.getBrushType() != 272
					&& layer.getBrushType() != 256) {
				break;
			}
			int ptSize = layer.points.size();
			for (int ptIdx = 0; ptIdx < ptSize; ptIdx++) {
				StrokePoint p = layer.points.get(ptIdx);
				float dx = p.x - px;
				float dy = p.y - py;
				float magSquare = dx * dx + dy * dy;
				// A link is drawn only when nextFloat beats d²/2000. For d² = 500 the chance is
				// 75%. From d² ≥ 2000 (about 45 px) on, the chance is zero, despite the 4000
				// bound.
				if (magSquare < 4000 && random.nextFloat() > magSquare / 2000) {
					path.reset();
					// Each link spans only the middle of the gap, from 30% to 70% of the way
					// between the two points.
					path.moveTo(px + .3f * dx, py + .3f * dy);
					path.lineTo(p.x - .3f * dx, p.y - .3f * dy);
					c.drawPath(path, paint);
					unionDirtyRect(path);
				}
			}
		}
		paint.setAlpha(this.alpha);
	}
}
