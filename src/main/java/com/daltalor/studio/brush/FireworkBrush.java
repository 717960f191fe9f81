/*
 * Stamps a firework bitmap along each stroke curve. prepare sets up each stroke in order: it
 * jitters the width and may pick a random colour. It then picks a random firework style and has
 * the resources load it in that colour, together with its width range and curve tolerance. Last,
 * it reseeds the random generator. drawCurve splits the quadratic segment into points. At each
 * point it draws one stamp, centred and scaled, and adds that stamp's box to the dirty rect.
 */
package com.daltalor.studio.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.daltalor.studio.brush2.BrushResources;
import com.daltalor.studio.drawing.curve.QuadCurve;
import com.daltalor.studio.stroke.StrokePoint;

/**
 * Firework brush (type 1105): each stroke picks one firework and stamps it, tinted in the brush
 * colour and screened onto the picture, along the stroke curve at sizes within the firework's
 * width range.
 */
public class FireworkBrush extends Brush {

	protected int stampId;

	protected Rect tipRect = new Rect();

	protected PointF startPoint = new PointF();

	protected PointF controlPoint = new PointF();

	protected PointF endPoint = new PointF();

	public FireworkBrush(int type, BrushResources brushResources) {
		brushType = type;
		resources = brushResources;
		strokeStarted = false;
		randomSeed = System.currentTimeMillis();
	}

	protected int nextStampColor() {
		if (colorSource != null) {
			return colorSource.randomColor();
		}
		// Fallback colour when no colour source is set.
		return Color.RED;
	}

	// picks the firework of this stroke
	protected void updateStamp() {
		stampId = resources.fireworkStyles[random.nextInt(resources.fireworkStyles.length)].styleId;
	}

	public void drawBitmap(Canvas canvas, float x, float y) {
		paint.setFilterBitmap(true);
		// SCREEN blending computes src + dst − src·dst, so stamps only ever lighten what lies
		// beneath.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		canvas.drawBitmap(resources.fireworkPattern, x, y, paint);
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
			Bitmap stamp = resources.fireworkBrushBitmap;
			int w = stamp.getWidth(), h = stamp.getHeight();
			// Reset per call, so the returned rect covers only this segment's stamps.
			dirtyRect.setEmpty();

			for (int k = 0; k < n; k++) {
				// setTranslate replaces the whole matrix, so no scale carries over from the
				// previous stamp. preScale then scales about the stamp centre, because the bitmap
				// is drawn at −w/2, −h/2.
				transform.setTranslate(pts[k].x, pts[k].y);
				// each stamp gets a size within the firework's range
				int range = (int) (maxWidth - minWidth);
				// E.g. minWidth 20, maxWidth 60 gives range 40 and sizes 20..59; an empty range
				// falls back to the brush width. The sizes come from the sequence reseeded in
				// applyPaint.
				float size = range > 0 ? minWidth + random.nextInt(range) : width;
				float scale = size / w;
				transform.preScale(scale, scale);

				// save/restore keeps each stamp's transform off the canvas for the next stamp.
				canvas.save();
				canvas.concat(transform);
				drawBitmap(canvas, -w / 2, -h / 2);
				canvas.restore();

				// Using w − w/2 covers odd sizes whole, e.g. w = 7 gives −3..4, seven pixels.
				tipRect.set(-w / 2, -h / 2, w - w / 2, h - h / 2);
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
			color = nextStampColor();
		}
		// The style is drawn before applyPaint reseeds, so the reseed governs the stamp sizes, not
		// the choice of firework.
		updateStamp();
		loadStamp();
		applyPaint();
	}

	protected void loadStamp() {
		resources.setFirework(stampId, color, true);
		maxWidth = resources.fireworkStyle.maxWidth;
		minWidth = resources.fireworkStyle.minWidth;
		// Half the smallest stamp size becomes the curve tolerance, e.g. minWidth 20 gives 10.
		steps = (int) (minWidth / 2);
	}

	// restarts the random sequence so the stroke repeats the same stamps
	@Override
	public void applyPaint() {
		random.setSeed(randomSeed);
	}

	@Override
	public void setParams(float[] params) {
		// Restores the firework saved by getParams and reloads it in the current colour.
		stampId = (int) params[0];
		loadStamp();
	}

	@Override
	public float[] getParams() {
		return new float[] { stampId };
	}
}
