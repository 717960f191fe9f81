/*
 * Draws denser radial hatching than its parent. Besides four pairs of offset lines parallel to the
 * segment from origin to (x, y), it lays short cross lines across that segment. Both sets use
 * lineSpacing, and every drawn path goes into the bounds through unionPathBounds.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;

public class DenseRadialStrokeBrush extends RadialStrokeBrush {


	protected float lineSpacing = 20;
	

	public DenseRadialStrokeBrush() {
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
		// Set after the parent call, so 271 replaces the parent's value; the setBrushId(1) calls
		// in both constructors dispatch here.
		brushType = 271;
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

		float distance = lineSpacing;
		// stepSize scales (dxn, dyn) to lineSpacing in length. With spacing 20, a segment (30, 40)
		// rotates to about (-40, 30), which has length 50, so stepSize is 2.5 and the result is
		// (-16, 12).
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

		float ddx = (x - origin.x);
		float ddy = (y - origin.y);

		float strokeLength = distanceToOrigin(x, y);
		// There is one cross line per quarter spacing: a strokeLength of 50 with spacing 20 gives
		// 10, and lengths under 5 give none, so the loop is skipped.
		int crossLineCount = (int) (strokeLength / (lineSpacing / 4));

		// Cross-line ends sit 1.3 spacings on either side of the segment, past the outermost
		// parallel line, which is one spacing out.
		float dzx = 1.3f * dxn;
		float dzy = dyn * 1.3f;
		float brushXPointX = origin.x + dzx;
		float brushXPointY = origin.y + dzy;
		float brushXPoint2X = origin.x - dzx;
		float brushXPoint2Y = origin.y - dzy;

		// cross lines along the stroke direction
		for (int i = 0; i < crossLineCount; i++) {
			path.reset();

			// Each cross line steps i / crossLineCount along the segment, plus jitter of up to
			// half a step on both axes.
			float lineXPointX = i * ddx / crossLineCount + strokeLength / crossLineCount * random.nextFloat()
					* 0.5f;
			float lineXPointY = i * ddy / crossLineCount + strokeLength / crossLineCount * random.nextFloat()
					* 0.5f;

			path.moveTo(brushXPointX + lineXPointX, brushXPointY + lineXPointY);
			path.lineTo(lineXPointX + brushXPoint2X,
					lineXPointY + brushXPoint2Y);
			canvas.drawPath(path, paint);
			unionPathBounds(path);
		}

	}

}
