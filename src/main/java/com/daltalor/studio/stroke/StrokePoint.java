package com.daltalor.studio.stroke;

/**
 * The point on touch screen where there are motion events.
 */
public class StrokePoint {
	public float xPos, yPos;
	public float[] values;

	public StrokePoint() {
	}

	public StrokePoint(float x, float y) {
		this.xPos = x;
		this.yPos = y;
	}

	public void set(float x, float y) {
		xPos = x;
		yPos = y;
	}

	/**
	 * Copies only the coordinates; values keeps whatever array it already held.
	 */
	public void copyFrom(StrokePoint point) {
		this.xPos = point.xPos;
		this.yPos = point.yPos;
	}

	/**
	 * Compares coordinates only; values does not take part in equality.
	 */
	@Override
	public boolean equals(Object another) {
		StrokePoint point = (StrokePoint) another;
		return point.xPos == this.xPos && point.yPos == this.yPos;
	}

}
