/*
 * Stamps bursts of star bitmaps taken from BrushResources. drawPoint and drawSegmentTo skip any
 * point within the spacing of origin; otherwise drawSparks stamps randomly offset, rotated and
 * scaled copies and unions their bounds into dirtyRect. Each copy is a white star mask with a
 * color-tinted glow over it. Only drawSegmentTo moves origin. prepare reseeds random through
 * applyPaint, so each prepare replays the same random sequence.
 */
package com.daltalor.studio.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.daltalor.studio.stroke.StrokePoint;
import com.daltalor.studio.brush2.BrushResources;

public class SparkBrush extends Brush {
	protected StrokePoint origin = new StrokePoint(0, 0);
	protected Rect bounds = new Rect();
	private String label = "SparkBrush";

	public SparkBrush() { 
		super();
	}
	

	public SparkBrush(int type, BrushResources resources) {
		super();
		brushType = type;
		this.resources = resources;
		spacing = 100f;
		width = 100f;
		strokeStarted = false;
		smoothing = false;
		useXfermode = false;
		
		if (resources != null) {
			resources.setCrossStar(type);
			maxWidth = resources.crossStarStyle.maxSize;
			minWidth = resources.crossStarStyle.minSize;
		}
	
		randomSeed = System.currentTimeMillis();
	}
	
	

	/**
	 * Returns an offset centered on zero: size 64 with ratio 0.5 gives a value from -16 to 15.
	 */
	protected int randomScaledOffset(int size, float ratio) {
		int randomWidth = (int) (size * ratio);
		return randomInRange(-randomWidth / 2, randomWidth / 2);
	}

	/**
	 * max must exceed min, or nextInt throws; randomScaledOffset with a width under 2 gives a
	 * zero range.
	 */
	protected int randomInRange(int min, int max) {
		return random.nextInt(max - min) + min;
	}

	@Override
	public Rect drawSegmentTo(Canvas canvas, float x, float y) {
		Rect rect = null;

		// Cleared first so the returned rect holds only this call's sparks; a skipped point
		// returns it empty, not null.
		dirtyRect.setEmpty();
		if (!isNearOrigin(x, y)) {
			drawSparks(canvas, x, y);
			// origin moves only after drawing, so the next spark lands at least one spacing away
			// from this one.
			origin.x = x;
			origin.y = y;

			rect = dirtyRect;
		} else {
			rect = dirtyRect;
		}

		return rect;

	}
 
	@Override
	public void setWidthRange(float minWidth, float maxWidth) {
		
	}
	@Override
	public void setResources(BrushResources resources) {
		this.resources = resources;
		if (resources != null) {
			resources.setCrossStar(brushType);
			maxWidth = resources.crossStarStyle.maxSize;
			minWidth = resources.crossStarStyle.minSize;
		}
	}
	
	@Override
	public void setParams(float params[]) {
		
	}

	@Override
	public Rect drawPoint(Canvas canvas, float x, float y) {
		Rect rect = null;
		dirtyRect.setEmpty();
		if (isNearOrigin(x, y)) 
			rect = dirtyRect;
		else {
			drawSparks(canvas, x, y);
			rect = dirtyRect;
		}
		return rect;
	}

	@Override
	public void prepare() { 
		jitterWidth();
		if (randomColor) {
			color = getSparkColor();
		} 
		applyPaint();
	}

	@Override
	public void moveTo(float x, float y) {
		// The arguments are ignored and origin returns to (0, 0), so the first point draws unless
		// it lies within one spacing of (0, 0).
		origin.x = 0;
		origin.y = 0;
	}

	@Override
	public void setAlpha(int a) {

	} 

	public boolean isNearOrigin(float x, float y) {
		boolean near = false;

		// The spacing is the mask width times the style ratio; it fails with an exception if no
		// resources were set.
		float fSpacing = resources.crossStarBrushMask.getWidth() * resources.crossStarStyle.spacingRatio;

		float dx = x - origin.x;
		float dy = y - origin.y;
		// Squared distances avoid a square root. With spacing 20, a point at (10, 15) from origin
		// gives 325, which is under 400, so it is skipped.
		float dist = dx * dx + dy * dy;
		if (dist < fSpacing * fSpacing) {
			near = true;
		}

		return near;
	}

	/** Draws the sparks */
	public Rect drawSparks(Canvas canvas, float x, float y) {
		Rect rect = null;
		int ox = (int) x;
		int oy = (int) y;
		try {

			dirtyRect.setEmpty();
			int W = resources.crossStarBrushMask.getWidth();
			int H = resources.crossStarBrushMask.getWidth();

			bounds.set(-2, -2, W + 4, H + 4);

			int maxNum = resources.crossStarStyle.maxCount;

			// num is below maxCount and the loop runs num + 1 times, which gives 1 to maxCount
			// stamps.
			int num = random.nextInt(maxNum); 

			for (int i = 0; i < num + 1; i++) {
				transform.reset();

				int x1 = -W / 2;
				int y1 = -H / 2;
				canvas.save();

				// The translate places the stamp at the point, and the post-translate adds jitter
				// in canvas space. preRotate and preScale act on the stamp first, and the stamp is
				// drawn centered on (0, 0), so it turns and scales about its own center.
				transform.setTranslate(ox, oy);

				float translateFactor = resources.crossStarStyle.offsetRatio;
				if (translateFactor != 0) {
					int dx = randomScaledOffset(W, translateFactor);
					int dy = randomScaledOffset(H, translateFactor);
					transform.postTranslate(dx, dy);
				}
				
				int rotateAngle = resources.crossStarStyle.rotationRange;
				if (rotateAngle != 0) {
					int minAngle = -rotateAngle / 2;
					int maxAngle = rotateAngle / 2;
					int r = randomInRange(minAngle, maxAngle);
					transform.preRotate(r);
				}

				int finalSize = resources.crossStarStyle.randomSize ? randomInRange((int) minWidth, (int) maxWidth) : (int) width;
				float sf = finalSize * 1.0f / W;
				if (sf != 1) {
					transform.preScale(sf, sf);
				}

				canvas.concat(transform);
				paint.setFilterBitmap(true);
				paint.setColor(Color.WHITE);
				// The star mask is drawn in white, then the glow mask, tinted with color, is
				// screened over it.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				canvas.drawBitmap(resources.crossStarBrushMask, x1, y1, paint);

				paint.setColor(color);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
				canvas.drawBitmap(resources.crossStarGlowMask, x1, y1, paint);
				canvas.restore();

				bounds.offsetTo(x1, y1);
				// bounds is moved to the stamp's top-left and mapped through transformRect, so
				// dirtyRect covers the rotated and scaled stamp.
				dirtyRect.union(transformRect(bounds));
			}

			rect = dirtyRect;

		} catch (Exception e) {
			// Any failure, such as a maxCount of 0 making nextInt throw, is printed, and null is
			// returned.
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return rect;
	}

	@Override
	public void release() {
	}

	@Override
	public void applyPaint() {
		random.setSeed(randomSeed);
	}

	@Override
	public float[] getParams() {
		return null;
	}


	protected int getSparkColor() {
		if (colorSource != null)
			return colorSource.randomColor();
		else
			return Color.RED;
	}

}
