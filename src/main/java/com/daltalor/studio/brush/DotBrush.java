/*
 * Turns each incoming point into marks on the canvas and returns the area they touched.
 * drawSegmentTo and drawPoint both go through computeDirtyRect. It first draws a straight line
 * from lastPoint to the new point. It then runs drawStroke, whose two hooks are empty here and
 * filled in by subclasses. Last, it moves lastPoint to the new point. prepare must run before a
 * stroke, so the jittered width and any random colour reach the paint.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.daltalor.studio.stroke.StrokePoint;

/**
 * Base of the point-to-point brushes (circles, fur, sketch, ribbon, hatching): every new point
 * draws a mark from the previous raw point, then the brush's own extras.
 */
public abstract class DotBrush extends Brush {
	protected Path shapePath = new Path();
	// both names are the previous raw point, the brush's lastPoint
	protected StrokePoint previousPoint = lastPoint;
	/**
	 * Captured after the superclass constructor has made lastPoint, so both fields share that
	 * object and see each later lastPoint.set.
	 */
	protected StrokePoint origin = lastPoint;

	protected void init(int flags) {
		// Subclasses overwrite this after calling super.init, as SketchyBrush does with 272.
		brushType = 256;
		setFlags(flags);
		strokeStarted = false;
		randomSeed = System.currentTimeMillis();
	}

	protected void setStrokeType(int strokeType) {
		init(strokeType);
	}

	protected void setBrushId(int id) {
		init(id);
	}

	@Override
	public Rect drawSegmentTo(Canvas c, float x, float y) {
		return computeDirtyRect(c, x, y);
	}

	@Override
	public Rect drawPoint(Canvas c, float x, float y) {
		return computeDirtyRect(c, x, y);
	}

	public Rect computeDirtyRect(Canvas c, float x, float y) {
		clearDirty(c, x, y);
		drawStroke(c, x, y);
		// Updated only after drawing, since drawDot and drawStroke read lastPoint as the previous
		// point; moving it earlier would make every line zero length.
		lastPoint.set(x, y);
		return dirtyRect;
	}

	protected void clearDirty(Canvas c, float x, float y) {
		drawDot(c, x, y);
	}

	// a line from the previous point
	protected void drawDot(Canvas c, float x, float y) {
		path.reset();
		path.moveTo(lastPoint.x, lastPoint.y);
		path.lineTo(x, y);
		c.drawPath(path, paint);
		updateDirtyRect(path);
	}

	protected void drawStroke(Canvas c, float x, float y) {
		drawRegion(c, x, y);
		drawRadialHatching(c, x, y);
	}

	protected void drawRegion(Canvas c, float x, float y) {
	}

	protected void drawRadialHatching(Canvas c, float x, float y) {
	}

	protected void unionPathBounds(Path p) {
		unionDirtyRect(p);
	}

	protected float distanceToOrigin(float x, float y) {
		return (float) Math.hypot(x - origin.x, y - origin.y);
	}

	@Override
	public void prepare() {
		jitterWidth();
		// Without a colour source the current colour is kept even in random mode.
		if (randomColor && colorSource != null) {
			color = colorSource.nextColor();
		}
		applyPaint();
	}

	@Override
	public void applyPaint() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// Set after jitterWidth in prepare, so the stroke uses the jittered width.
		paint.setStrokeWidth(width);
		paint.setColor(color);
		paint.setAlpha(alpha);
	}

	@Override
	public void setParams(float[] brushParams) {
	}

	@Override
	public float[] getParams() {
		return null;
	}
}
