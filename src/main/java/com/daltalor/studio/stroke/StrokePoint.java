/*
 * Mutable touch position with an optional per-point parameter array; copyFrom and equals use only
 * x and y, so values is neither copied nor compared.
 */
package com.daltalor.studio.stroke;

/**
 * The point on touch screen where there are motion events.
 */
public class StrokePoint {
	public float x, y;
	public float[] values;

	public StrokePoint() {
	}

	public StrokePoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void copyFrom(StrokePoint point) {
		this.x = point.x;
		this.y = point.y;
	}

	@Override
	public boolean equals(Object another) {
		if (!(another instanceof StrokePoint)) {
			return false;
		}
		StrokePoint point = (StrokePoint) another;
		return point.x == this.x && point.y == this.y;
	}

}
