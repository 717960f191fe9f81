/*
 * Flattens a quadratic curve, given as start, control and end points, into a list of points.
 * buildCurve uses the segments array as a stack, halving the top piece until both control arms are
 * under tolerance, then emitting its points and popping. Results go into the static points buffer
 * and pointCount, which every instance shares, so each build overwrites the previous one.
 * getPoints returns that shared array, and only its first getPointCount entries belong to the
 * latest build.
 */
package com.daltalor.studio.drawing.curve;

import android.graphics.PointF;

public class QuadCurve {
	CurveSegment segments[] = new CurveSegment[100];
	static int pointCount;
	private float tolerance = 2.5f;
	private String label = "QuadCruve";
	static PointF[] points = new PointF[500];

	/**
	 * Each constructor replaces every PointF in the shared static array, so PointF objects taken
	 * earlier from getPoints stop being the array's entries.
	 */
	public QuadCurve() {
		for (int i = 0; i < points.length; i++){
			points[i] = new PointF();
		}
		for (int i = 0; i < segments.length; i++){
			segments[i] = new CurveSegment(this);
		}
	}

	/**
	 * Skips points within 0.5 on both axes of the last point added, and skips any point once the
	 * buffer is full.
	 */
	private void addPoint(PointF point) {
		if (pointCount >= points.length) {
			return;
		}

		if ((pointCount > 0) && (isSamePoint(points[pointCount - 1], point))) {
			return;
		}
		
		if (pointCount < points.length){
			points[pointCount].set(point);
			pointCount++;
		}
	}

	/**
	 * Splits the segment at t = 0.5 by averaging, with the control point stored twice in slots 1
	 * and 2. Example: x values 0, 4 and 8 give leftControl 2, rightControl 6 and a midpoint of 4.
	 */
	private void subdivide(CurveSegment segment, CurveSegment left,
			CurveSegment right) {
		// Determine the new x coordinates.
		float leftControl = (segment.points[0].x + segment.points[1].x) / 2.0f;
		float rightControl = (segment.points[1].x + segment.points[3].x) / 2.0f;

		left.points[0].x = segment.points[0].x;
		left.points[1].x = leftControl;
		left.points[2].x = leftControl;

		right.points[1].x = rightControl;
		right.points[2].x = rightControl;
		right.points[3].x = segment.points[3].x;

		// In buildCurve, right is the same object as segment, so slot 0 is copied into left before
		// this write overwrites segment.points[0] with the midpoint.
		left.points[3].x = right.points[0].x = (leftControl + rightControl) / 2.0f;

		// Determine the new y coordinates.
		leftControl = (segment.points[0].y + segment.points[1].y) / 2.0f;
		rightControl = (segment.points[1].y + segment.points[3].y) / 2.0f;

		left.points[0].y = segment.points[0].y;
		left.points[1].y = leftControl;
		left.points[2].y = leftControl;

		right.points[1].y = rightControl;
		right.points[2].y = rightControl;
		right.points[3].y = segment.points[3].y;

		left.points[3].y = right.points[0].y = (leftControl + rightControl) / 2.0f;
	}

	private void logPoint(String label ,PointF p) {
	}
	
	private boolean isSamePoint(PointF p1, PointF p2) {
		// A fixed 0.5 that shadows the field, so setTolerance does not affect duplicate filtering.
		float tolerance = 0.5f;
		return Math.abs(p1.x - p2.x) < tolerance
				&& Math.abs(p1.y - p2.y) < tolerance;
	}

	private float manhattanDistance(PointF p1, PointF p2) {
		float dx = Math.abs(p1.x - p2.x);
		float dy = Math.abs(p1.y - p2.y);
		return dx + dy;
	}

	private boolean isWithinTolerance(PointF p0, PointF p1) {
		float distance = manhattanDistance(p0, p1);
		return (distance < tolerance);
	}

	public void release() {
		segments = null;
	}

	public void setTolerance(float tolerance) {
		// Smaller values give more subdivisions and more points. At 0 or below the flatness test
		// never passes, so buildCurve splits until the stack is full.
		this.tolerance = tolerance;
	}

	public void buildCurve(PointF sp, PointF cp, PointF ep) {
		int level = 0;
		CurveSegment[] segments = this.segments;

		CurveSegment rootSegment = segments[0];
		pointCount = 0;
		
		rootSegment.points[0].set(sp);
		rootSegment.points[1].set(cp);
		rootSegment.points[2].set(cp);
		rootSegment.points[3].set(ep);

		logPoint("sp ", sp);
		logPoint("cp ", sp);
		logPoint("ep ", ep);
		addPoint(sp);

		while (level >= 0) {
			CurveSegment segment = segments[level];

			PointF p0 = segment.points[0];
			PointF p1 = segment.points[1];
			PointF p2 = segment.points[2];
			PointF p3 = segment.points[3];

			if (isWithinTolerance(p0, p1) && isWithinTolerance(p2, p3)) {
				addPoint(p2);
				addPoint(p3);
				level--;
			} else if (level + 1 < segments.length) // is segment
															// subdivable?
			{
				// The left half goes into the next slot and is processed first, while the right
				// half replaces the current slot, so points come out in order from start to end.
				subdivide(segment, segments[level + 1], segment);
				level++;
			} else {
				// When the stack is full, this end is emitted and splitting stops. The loop below
				// then emits the end of each pending right half.
				addPoint(p3);
				break;
			}
		}

		while (level >= 0) {
			addPoint(segments[level].points[3]);
			level--;
		}

		for (int i = 0; i < pointCount - 1; i++) {
			isWithinTolerance(points[i], points[i + 1]);
		}
	}

	public int getPointCount() {
		return pointCount;
	}

	public PointF[] getPoints() {
		return points;
	}
}
