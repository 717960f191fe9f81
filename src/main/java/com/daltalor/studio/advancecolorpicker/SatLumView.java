/*
 * Two-dimensional picker for saturation and value at a fixed hue: x maps to saturation from 0 at
 * the left to 1 at the right, and y maps to value from 1 at the top to 0 at the bottom. setColor
 * copies an HSV triple in, places the thumb and redraws; drawGradient paints one gradient per
 * pixel row inside a rounded clip, and drawThumb rings the thumb point. Height comes from the
 * screen width given to setScreenSize, and scaleDensity must be set before the first size change
 * because the corner and thumb radii scale by it.
 */
package com.daltalor.studio.advancecolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

public class SatLumView extends ColorSliderView {

	private int screenWidth;
	private int screenHeight;

	public SatLumView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int measureDimension(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		return MeasureSpec.getSize(measureSpec);
	}

	/**
	 * Height picked from the screen width set by setScreenSize
	 */
	private int defaultDimension(int measureSpec) {
		// Ignores the spec and buckets the screen width: 720 is at most 854 and gives 180 px, and
		// if setScreenSize was never called the width is 0 and the result is 50.
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (screenWidth <= 320) {
			return 50;
		} else if (screenWidth <= 480) {
			return 100;
		} else if (screenWidth <= 854) {
			return 180;
		} else {
			return 280;
		}
	}

	@Override
	public void pickColorAt(float x, float y, float[] hsv) {
		// For example, x 150 and y 50 on a 300 by 200 view give saturation 0.5 and value 0.75;
		// both are then clamped to 0..1 for touches outside the view.
		this.hsv[1] = x / width;
		this.hsv[2] = 1 - y / height;

		this.hsv[1] = Math.max(this.hsv[1], 0f);
		this.hsv[1] = Math.min(this.hsv[1], 1f);

		this.hsv[2] = Math.max(this.hsv[2], 0f);
		this.hsv[2] = Math.min(this.hsv[2], 1f);

		// Hue passes through unchanged from the last setColor.
		hsv[0] = this.hsv[0];
		hsv[1] = this.hsv[1];
		hsv[2] = this.hsv[2];
	}

	/**
	 * Update thumb position
	 */
	@Override
	protected void updateThumbPosition() {
		this.thumbX = width * hsv[1];
		// Inverse of pickColorAt: value 1 puts the thumb at the top edge and value 0 at the
		// bottom.
		this.thumbY = height - height * hsv[2];
	}

	/**
	 * Set the screen size
	 */
	public void setScreenSize(int screenHeight, int screenWidth) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	/**
	 * Draw round rectangle gradient
	 */
	@Override
	protected void drawGradient(Canvas canvas) {

		// Draw round rectangle
		canvas.save();
		canvas.clipPath(clipPath);

		// Each pixel row gets its own horizontal gradient from grey to full saturation at that
		// row's value. This costs one shader per row on every draw.
		// The rows are worked out in a copy, so the stored saturation and value keep matching the
		// thumb.
		float[] rowHsv = { hsv[0], 0f, 0f };
		for (int i = 0; i < height; i++) {
			// With height 200, row 50 gets value 0.75, so that row runs from grey at saturation 0
			// to the pure hue at that brightness.
			rowHsv[2] = 1 - i * 1f / height;
			rowHsv[1] = 0f;
			startColor = Color.HSVToColor(rowHsv);
			rowHsv[1] = 1f;
			endColor = Color.HSVToColor(rowHsv);

			gradient = null;
			gradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);

			fillPaint.reset();
			fillPaint.setAntiAlias(true);
			fillPaint.setShader(gradient);
			fillPaint.setStyle(Paint.Style.FILL);

			canvas.drawRect(0, i, width, i + 1, fillPaint);
		}

		canvas.restore();
	}

	@Override
	protected void drawThumb(Canvas canvas) {
		thumbPaint.reset();
		thumbPaint.setAntiAlias(true);
		thumbPaint.setStyle(Paint.Style.STROKE);
		thumbPaint.setStrokeWidth(2.5f * scaleDensity);
		thumbPaint.setColor(Color.WHITE);
		thumbPaint.setAlpha(200);
		canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
		thumbPaint.setStrokeWidth(0.5f * scaleDensity);
		thumbPaint.setColor(Color.GRAY);
		// Two thin grey circles, 2.5 scaled pixels outside and inside the white ring, outline it.
		canvas.drawCircle(thumbX, thumbY, thumbRadius + 2.5f * scaleDensity, thumbPaint);
		thumbPaint.setStrokeWidth(0.5f * scaleDensity);
		thumbPaint.setColor(Color.GRAY);
		canvas.drawCircle(thumbX, thumbY, thumbRadius - 2.5f * scaleDensity, thumbPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = measureDimension(widthMeasureSpec);
		// Height ignores the parent's height spec and comes only from the screen-width bucket.
		int height = defaultDimension(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if ((w > 0) && (h > 0)) {
			this.setSize(w, h);
			bounds = new RectF(0f, 0f, w, h);

			cornerRadius = 5f * scaleDensity;

			// Set clip path
			clipPath = new Path();
			clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);

			// Set thumb related
			thumbRadius = 10f * scaleDensity;

			// Set thumb pos
			updateThumbPosition();

		}
	}

	@Override
	public void setColor(float[] hsv) {
		this.currentColor = Color.HSVToColor(hsv);

		this.hsv[0] = hsv[0];
		this.hsv[1] = hsv[1];
		this.hsv[2] = hsv[2];

		updateThumbPosition();
		if (width != 0) {
			gradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
		}

		this.invalidate();
	}

}
