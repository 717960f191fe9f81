package com.daltalor.studio.advancecolorpicker;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * A round rectangle slider showing the color change along one HSV channel
 */
public class ColorSliderView extends View {

	/**
	 * Current color
	 */
	public int currentColor;

	/**
	 * These are the colors at channel value 0 and 1 and are used by the lazily built gradient.
	 */
	protected int startColor, endColor;
	protected Shader gradient;

	protected int topInset;

	/**
	 * Corner radius for the clip path
	 */
	public float cornerRadius;

	/**
	 * Clip path
	 */
	protected Path clipPath;

	/**
	 * Bounds set for the rectangle
	 */
	protected RectF bounds;

	/**
	 * Index into the HSV array used by this view: 0: Hue, 1: Saturation, 2:
	 * Value
	 */
	public int channel;

	/**
	 * HSV values
	 */
	public float[] hsv = new float[3];

	/**
	 * Primary paint used for filling gradient shader
	 */
	protected Paint fillPaint = new Paint();

	/**
	 * Border paint
	 */
	protected Paint borderPaint = new Paint();

	/**
	 * Used to fill the center thumb and shadow the border of thumb
	 */
	protected Paint thumbPaint = new Paint();

	/**
	 * The rect used for drawing the center thumb
	 */
	protected RectF thumbRect;

	/**
	 * The radius of the center thumb
	 */
	protected float thumbRadius;

	/**
	 * The height of this view
	 */
	protected int height;

	/**
	 * The width of this view
	 */
	protected int width = 0;

	/**
	 * Used to shadow the border of thumb
	 */
	protected MaskFilter shadowFilter;

	/**
	 * The x coordinate of thumb
	 */
	protected float thumbX;

	/**
	 * The y coordinate of thumb
	 */
	protected float thumbY;

	/**
	 * The screen scale density
	 */
	protected float scaleDensity;

	/**
	 * Release all the allocated objects
	 */
	public void release() {
		fillPaint = null;
		borderPaint = null;
		thumbPaint = null;
		gradient = null;
		hsv = null;
	}

	public ColorSliderView(Context context) {
		super(context);
		shadowFilter = new BlurMaskFilter(3f, BlurMaskFilter.Blur.NORMAL);
		thumbRect = new RectF();
	}

	public ColorSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadowFilter = new BlurMaskFilter(3f, BlurMaskFilter.Blur.NORMAL);
		thumbRect = new RectF();
	}

	public ColorSliderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		shadowFilter = new BlurMaskFilter(3f, BlurMaskFilter.Blur.NORMAL);
		thumbRect = new RectF();
	}

	/**
	 * Pick a color at this x, y position
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param hsv
	 *            A hsv array which contains the return color values
	 */
	public void pickColorAt(float x, float y, float[] hsv) {
		// The result is clamped to 0..1, and only the channel entry of the caller's array is
		// written. The width must be nonzero.
		this.hsv[channel] = x / width;
		if (this.hsv[channel] < 0) {
			this.hsv[channel] = 0;
		}
		if (this.hsv[channel] > 1.0) {
			this.hsv[channel] = 1.0f;
		}
		hsv[channel] = this.hsv[channel];
	}

	/**
	 * Set the sizes of this view
	 * 
	 * @param w
	 *            Width
	 * @param h
	 *            Height
	 */
	public void setSize(int w, int h) {
		this.width = w;
		this.height = h;
	}

	/**
	 * Draw border
	 * 
	 * @param canvas
	 *            Used to draw
	 */
	protected void drawBorder(Canvas canvas) {
		borderPaint.reset();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1.5f * scaleDensity);
		borderPaint.setColor(Color.DKGRAY);
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
	}

	/**
	 * Update thumb position
	 */
	protected void updateThumbPosition() {
		// The thumb moves only horizontally and stays centered vertically.
		this.thumbX = width * hsv[channel];
		this.thumbY = height * 0.5F;
	}

	/**
	 * Draw round rectangle gradient
	 */
	protected void drawGradient(Canvas canvas) {
		canvas.save();
		canvas.clipPath(clipPath);

		// Fill paint
		fillPaint.reset();
		fillPaint.setAntiAlias(true);

		// The shader is built only once. Subclasses replace it in setColor when the width is
		// known.
		if (gradient == null) {
			gradient = new LinearGradient(0, 0, this.width, 0, startColor, endColor, Shader.TileMode.CLAMP);
		}

		fillPaint.setShader(gradient);
		fillPaint.setStyle(Paint.Style.FILL);

		canvas.drawPath(clipPath, fillPaint);
		canvas.restore();
	}

	/**
	 * Draw a round rectangle
	 */
	protected void drawThumb(Canvas canvas) {
		// The rect is h - 4 wide, so subtracting h/2 roughly centers it on thumbX.
		thumbRect.offsetTo(thumbX - height / 2, 2f);

		thumbPaint.reset();
		thumbPaint.setAntiAlias(true);
		thumbPaint.setStyle(Paint.Style.FILL);
		thumbPaint.setColor(currentColor);
		canvas.drawRoundRect(thumbRect, 2f, 2f, thumbPaint);

		// thumb paint
		thumbPaint.setStyle(Paint.Style.STROKE);
		thumbPaint.setStrokeWidth(1.5f * scaleDensity);
		thumbPaint.setColor(Color.DKGRAY);
		// The blurred dark stroke draws the shadow, and the following gray stroke without a mask
		// draws the crisp edge over it.
		thumbPaint.setMaskFilter(shadowFilter);
		canvas.drawRoundRect(thumbRect, 2f, 2f, thumbPaint);

		thumbPaint.setStyle(Paint.Style.STROKE);
		thumbPaint.setStrokeWidth(1.5f * scaleDensity);
		thumbPaint.setColor(Color.GRAY);
		thumbPaint.setMaskFilter(null);
		canvas.drawRoundRect(thumbRect, 2f, 2f, thumbPaint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until onSizeChanged has set a nonzero size, because clipPath and bounds
		// are still null before that.
		if (width != 0 && height != 0) {
			// Draw gradient
			drawGradient(canvas);

			// Draw border
			drawBorder(canvas);

			// Draw thumb
			drawThumb(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if ((w > 0) && (h > 0)) {
			this.setSize(w, h);

			topInset = 5;
			// The bar is inset 2px horizontally and 5px vertically so the taller thumb fits. For
			// example, with h = 40 the bar spans y 5 to 35.
			bounds = new RectF(2f, topInset, w - 2, h - topInset);

			// Set round rectangle
			cornerRadius = (h / 2) - 3;

			// Set clip path
			clipPath = new Path();
			clipPath.addRoundRect(bounds, cornerRadius, cornerRadius,
					Path.Direction.CCW);

			thumbRadius = (h / 2);
			// For h = 40 the thumb rect is 36 by 36 starting at y 2.
			thumbRect = new RectF(0f, 2f, h - 4, h - 2);

			// Set thumb pos
			updateThumbPosition();

			this.invalidate();
		}
	}

	/**
	 * Set the color using HSV value
	 * 
	 * @param hsv
	 *            The HSV array
	 */
	public void setColor(float[] hsv) {
		Log.e("color picker", "no set color");

		/**
		 * Not implemented
		 */
	}

	public void setColor(int color) {
		// This fills this.hsv and then passes the same array to setColor, so the source and target
		// arrays alias.
		Color.colorToHSV(color, this.hsv);
		setColor(hsv);
	}

	/**
	 * Set the screen scale density
	 * 
	 * @param scaleDensity
	 *            The scale density
	 */
	public void setScaleDensity(float scaleDensity) {
		this.scaleDensity = scaleDensity;
	}
}
