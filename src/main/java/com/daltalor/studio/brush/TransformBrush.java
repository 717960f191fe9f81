package com.daltalor.studio.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import com.daltalor.studio.brush2.BrushResources;
import com.daltalor.studio.drawing.curve.QuadCurve;
import com.daltalor.studio.stroke.StrokePoint;

/**
 * Pattern brush (types 512..785): stamps the style's brush bitmap, tinted in the brush colour and
 * scaled to the width, along each stroke curve. The stamps are drawn at the blendMode alpha.
 */
public class TransformBrush extends Brush {

	protected Rect tipRect = new Rect();

	protected PointF startPoint = new PointF();

	protected PointF controlPoint = new PointF();

	protected PointF endPoint = new PointF();

	public TransformBrush(int type, BrushResources brushResources) {
		brushType = type;
		resources = brushResources;
		strokeStarted = false;
		randomSeed = System.currentTimeMillis();
	}

	protected int pickRandomColor() {
		if (colorSource != null) {
			return colorSource.randomColor();
		}
		return Color.RED;
	}

	// places the stamp centre on the point
	protected void drawJittered(Canvas canvas, int x, int y) {
		// setTranslate replaces the matrix, so earlier points do not add up. The caller's save and
		// restore undo the concat.
		transform.setTranslate(x, y);
		canvas.concat(transform);
	}

	@Override
	public Rect drawCurve(Canvas canvas, StrokePoint start, StrokePoint control,
			StrokePoint end) {
		try {
			startPoint.set(start.x, start.y);
			controlPoint.set(control.x, control.y);
			endPoint.set(end.x, end.y);

			if (curve == null) {
				curve = new QuadCurve();
			}
			curve.setTolerance(steps);
			curve.buildCurve(startPoint, controlPoint, endPoint);

			int n = curve.getPointCount();
			PointF[] pts = curve.getPoints();
			dirtyRect.setEmpty();

			for (int k = 0; k < n; k++) {
				// The pattern is requested at every curve point, at the integer width and current
				// colour.
				Bitmap pattern = resources.makePattern(brushType, (int) width, color);
				// Negative half sizes centre the stamp on the point. For example, a 30x20 pattern
				// draws from (-15,-10).
				int sx = -pattern.getWidth() / 2;
				int sy = -pattern.getHeight() / 2;

				canvas.save();
				drawJittered(canvas, (int) pts[k].x, (int) pts[k].y);
				paint.setFilterBitmap(true);
				// blendMode is used as the paint alpha, 0 to 255.
				paint.setAlpha(blendMode);
				canvas.drawBitmap(pattern, sx, sy, paint);
				canvas.restore();

				// The stamp's local bounds, mapped through transform into the dirty rectangle.
				tipRect.set(sx, sy, sx + pattern.getWidth(), sy + pattern.getHeight());
				dirtyRect.union(transformRect(tipRect));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return dirtyRect;
	}

	@Override
	public void prepare() {
		jitterWidth();
		if (randomColor) {
			color = pickRandomColor();
		}
		// the curve is cut into points about one style step apart
		steps = resources.getStep(brushType);
		applyPaint();
	}

	// restarts the random sequence so the stroke repeats the same stamps
	@Override
	public void applyPaint() {
		random.setSeed(randomSeed);
	}

	@Override
	public void setParams(float[] params) {
	}

	@Override
	public float[] getParams() {
		return null;
	}
}
