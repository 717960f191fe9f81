package com.daltalor.studio.stroke;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;

import com.daltalor.studio.brush.Brush;
import com.daltalor.studio.brush.BrushState;

import java.util.ArrayList;

/**
 * Groups consecutive points into a line.
 */
public class Layer {
	private String tag = "Stroker";

	public ArrayList<StrokePoint> points = new ArrayList<StrokePoint>();

	public BrushState brushState;

	public Rect bounds = new Rect();

	private Rect emptyBounds = new Rect();

	private Brush brush = null;

	/**
	 * Redraws the whole recorded stroke as one smoothed path, using the last point's brush params.
	 * Fewer than two points draws nothing and returns the shared empty rect.
	 */
	public Rect strokeAllPoints(Canvas canvas, Brush brush) {
		// Pattern brushes, type 512 and up, are only logged here; drawing still goes on.
		if (brush.brushType >= 512) {
			Log.e(tag, "strokeAllPoints for pattern brush");
		}
		if (points.size() > 1) {
			Path path = new Path();
			StrokePoint previous = new StrokePoint(), control = new StrokePoint();
			StrokePoint mid = new StrokePoint();
			StrokePoint first = points.get(0);
			previous.copyFrom(first);
			control.copyFrom(first);

			path.moveTo(first.x, first.y); // Path should be at point0

			int i;
			// Each point becomes a control point whose curve ends midway to the next point.
			// Example: (0,0),(10,0),(10,10) gives moveTo(0,0), quadTo(0,0,5,0), then
			// quadTo(10,0,10,10).
			for (i = 1; i < points.size() - 1; i++) {
				// run through points
				StrokePoint next = points.get(i);
				// draw middle position as midpoint
				mid.x = (control.x + next.x) / 2;
				mid.y = (control.y + next.y) / 2;
				path.quadTo(control.x, control.y, mid.x, mid.y); // draw
																								// the
																								// path
				previous.copyFrom(mid);
				control.copyFrom(next);
			}
			StrokePoint last = points.get(i);
			path.quadTo(control.x, control.y, last.x, last.y); // last
																								// point
																								// is
																								// not
																								// midpoint
																								// (the
																								// loop
																								// hasnt
																								// processed
																								// it)

			brush.setParams(last.values);
			brush.applyPaint();
			return brush.drawPath(canvas, path);
		} else {
			return emptyBounds;
		}
	}

	/**
	 * Returns the shared emptyBounds on success, so callers must not modify it. A null brush
	 * clears bounds and returns that instead.
	 */
	public Rect strokePoint(Canvas canvas, StrokePoint point) {
		float x = point.x;
		float y = point.y;
		try {
			brush.curveTo(x, y);

		} catch (NullPointerException e) {
			e.printStackTrace();
			bounds.setEmpty();
			return bounds;
		}

		return emptyBounds;

	}

	/**
	 * Draws and records one segment. A null rect skips recording. A NullPointerException or Error
	 * clears all accumulated bounds and returns them.
	 */
	public Rect strokeAndRecord(Canvas canvas, StrokePoint point, boolean replayed) {
		float x = point.x;
		float y = point.y;

		Rect rect = null;

		try {
			// A live stroke finishes the brush first, while a replayed point restores its own
			// saved params.
			if (!replayed) {
				brush.finish();
			} else {
				brush.setParams(point.values);
			}
			rect = brush.drawSegmentTo(canvas, x, y);

			if (rect == null) {
				return null;
			} else {
				bounds.union(rect);

				// The params are stored on the point so strokeAllPoints can replay them later.
				point.values = brush.getParams();
				points.add(point);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			bounds.setEmpty();
			return bounds;
		} catch (Error e) {
			e.printStackTrace();
			bounds.setEmpty();
			return bounds;
		}
		return rect;
	}

	/**
	 * Same as strokeAndRecord, but draws a point instead of a segment.
	 */
	public Rect drawPointAndRecord(Canvas canvas, StrokePoint point, boolean replayed) {
		float x = point.x;
		float y = point.y;

		Rect rect = null;

		try {
			if (!replayed) {
				brush.finish();
			} else {
				brush.setParams(point.values);
			}
			rect = brush.drawPoint(canvas, x, y);

			if (rect == null) {
				return null;
			} else {
				bounds.union(rect);

				point.values = brush.getParams();
				points.add(point);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			bounds.setEmpty();
			return bounds;
		} catch (Error e) {
			e.printStackTrace();
			bounds.setEmpty();
			return bounds;
		}
		return rect;
	}

	public Brush getBrush() {
		return brush;
	}

	public void setBrush(Brush b) {
		brush = b;
	}

	/**
	 * Starts a stroke by preparing the brush and snapshotting it into brushState, then moving to the
	 * first point.
	 */
	public void addPoint(StrokePoint point, boolean replayed) {
		float x = point.x;
		float y = point.y;
		if (!replayed) {
			brush.prepare();
		} else {
			brush.applyPaint();
		}
		brushState = new BrushState(brush);

		brush.moveTo(x, y);

		point.values = brush.getParams(); // copy params into stroke point;
		points.add(point);
	}

	/**
	 * brushState is set only by addPoint; before that call this throws NullPointerException.
	 */
	public int getBrushType() {
		return brushState.type;
	}
	
	/**
	 * Releases the brush and clears bounds but keeps points. setBrush must be called before
	 * stroking again.
	 */
	public void reset() {
		if(brush != null) {
			brush.release();
			brush = null;
		}
		bounds.setEmpty();
	}

}
