package com.daltalor.studio.brush;

import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Random;

/**
 * Round stroke painted with a shader that the subclass builds.
 */
public abstract class GradientBrush extends Brush {
	protected Shader shader;

	public GradientBrush() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	// moves the width by -1.2 to 1.2 in steps of 0.6, within the width range
	protected float varyWidth(float width, Random r) {
		// For example, nextInt returning 4 adds 1.2, and clampWidth then keeps the result in
		// range.
		return clampWidth(width + (r.nextInt(5) - 2) * 0.6f);
	}

	/**
	 * Call this after the subclass sets shader, because the paint takes whatever shader holds.
	 */
	public void rebuildShader() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(width);
		paint.setColor(color);
		paint.setShader(shader);
	}
}
