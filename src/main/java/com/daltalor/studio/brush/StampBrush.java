/*
 * Stamps a coloured pattern bitmap from BrushResources at each point QuadCurve samples along a
 * segment. Each stamp is centred on its point, turned by a random angle and scaled to
 * currentWidth. prepare must run before drawing: it tints the pattern, reads the tip size, sets
 * the curve tolerance from width and reseeds random through applyPaint. drawCurve draws one seed
 * per segment and reseeds before the primary pass and before each mirrored pass, so every copy
 * repeats the same rotations. dirtyRect comes from each stamp's transformed bounds and is then
 * widened over the mirror matrices.
 */
package com.daltalor.studio.brush;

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
 * Stamps a rotated and scaled bitmap along each stroke curve.
 */

public class StampBrush extends Brush {
	
	protected float currentWidth;
	
	protected Rect tipRect = new Rect();
	
	protected float tipRatio = 0.2f;	
	
	protected PointF startPoint = new PointF();
	
	protected PointF controlPoint = new PointF();
	
	protected PointF endPoint = new PointF();
	
	PorterDuffXfermode stampMode;
	
	protected int stampAlpha;
	
	/**
	 * resources may be null, as createBrush passes it; setResources must then run before prepare,
	 * which dereferences it.
	 */
	public StampBrush(int type, BrushResources resources) {		
		brushType = type;		
		stampMode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
        spacing = 20;
        width = 50;
        strokeStarted = false;        
        if (resources != null) {
            this.resources = resources;
        }
        smoothing = false;
        useXfermode = true;
        alpha = 50;
        stampAlpha = 50;
        randomOffset = false;
        randomRotation = true;            
	}
	
	/**
     * Stamps the brush bitmap along a quadratic bezier curve.
     * 
     * @param canvas
     *            canvas to draw on.
     * @param start
     *            starting point of the bezier curve.
     * @param control
     *            control point of the bezier curve.
     * @param end
     *            ending point of the bezier curve.
     */
	@Override
	public Rect drawCurve(Canvas canvas, StrokePoint start, StrokePoint control,
			StrokePoint end) {
		
		try{
			startPoint.set(start.x, start.y);
	        controlPoint.set(control.x, control.y);
	        endPoint.set(end.x, end.y);
	        
	        if (curve == null) {
	            curve = new QuadCurve();
	        }
	        // steps was set by prepare as width times tipRatio, e.g. width 50 gives 10.
	        curve.setTolerance(steps);
	        curve.buildCurve(startPoint, controlPoint, endPoint);
	        
	        int n = curve.getPointCount();
	        int tw = tipWidth, th = tipHeight;            
	        int ox, oy, sx, sy;
	        PointF[] pts = curve.getPoints();		
			dirtyRect.setEmpty();
			// the mirrored passes replay these rotations
			long stampSeed = random.nextLong();
			random.setSeed(stampSeed);
			
			for (int k = 0; k < n; k++) {
				ox = (int) (pts[k].x - tw / 2);
				oy = (int) (pts[k].y - th / 2);
									
				// Drawing at minus half the tip size puts the bitmap's centre on the origin, which
				// placeStamp's transform moves onto the curve point; e.g. a 64-wide tip starts at
				// -32.
				sx = -tipWidth / 2;
				sy = -tipHeight / 2;
				
				canvas.save();
				placeStamp(canvas, (int)(pts[k].x), (int)(pts[k].y));
				paint.setFilterBitmap(true); //抗锯齿
				paint.setXfermode(stampMode);							
				canvas.drawBitmap(resources.yingguangPatternColored, sx, sy, paint);									
				canvas.restore();								
				tipRect.offsetTo(sx, sy);
				// transform still holds this stamp's placement, so mapping tipRect through it
				// gives the stamp's canvas bounds; the shared result of transformRect is used at
				// once.
				dirtyRect.union(transformRect(tipRect));
			}
			
			if (mirrorMode != 1) {
				for (int i = 0; i < symmetryMatrices.length; i++) {
					canvas.save();
					canvas.concat(symmetryMatrices[i]);
					random.setSeed(stampSeed);

					for (int k = 0; k < n; k++) {
						// Mirrored copies are rotated and scaled as the primary stamps above.
						canvas.save();
						// Each placeStamp call draws exactly one random value, so reseeding with
						// stampSeed reproduces the angle sequence; the filter and xfermode stay
						// set on paint from the primary loop.
						placeStamp(canvas, (int)(pts[k].x), (int)(pts[k].y));
						canvas.drawBitmap(resources.yingguangPatternColored, -tipWidth / 2, -tipHeight / 2, paint);
						canvas.restore();
					}
					
					canvas.restore();
				}
				// Mirrored bounds come from mapping the primary union through each matrix, not
				// from the stamps drawn in this loop.
				mergeMirrorRects();
			}
			
		}catch(Exception e){
			// Any Exception or Error returns null instead of dirtyRect, so callers must handle
			// null.
			e.printStackTrace();
			return null;
		}catch(Error e){
			e.printStackTrace();
			return null;
		}
				
		return dirtyRect;
	}
	
	@Override
	protected void jitterWidth() {
        if (randomSize) {
            int k = (int) (maxWidth - minWidth);
            if (k != 0) {
                width = minWidth + random.nextInt(k);
                currentWidth = width;
            }
        }
    }
	
	@Override
	public void setWidth(float width) {
        super.setWidth(width);
        currentWidth = this.width;
    }

    @Override
    public void setWidthRange(float minWidth, float maxWidth) {
        // Both bounds are capped at 100 before clamping: (10, 300) gives the range 10 to 100.
        this.maxWidth = Math.min(100, maxWidth);
        this.minWidth = Math.min(100, minWidth);
        width = clampWidth(width);
        currentWidth = this.width;
    }
    
    protected void placeStamp(Canvas c, int x, int y) {		
        // Pre-concatenation makes the effective order scale, rotate, then translate, so the
        // centred bitmap is scaled and turned about its own centre. The scale is currentWidth /
        // tipWidth, e.g. 50 / 100 = 0.5.
        transform.setTranslate(x, y);
        int r = random.nextInt(360);
        transform.preRotate(r);
        float scale = currentWidth * 1.0f / tipWidth;
        if (scale != 1) {
            transform.preScale(scale, scale);
        }
        c.concat(transform);
    }
    
    @Override
    public void setResources(BrushResources resources) {
        this.resources = resources;
    }
    
    @Override
    public void setParams(float[] params) {
    	
    }

    @Override
	public void prepare() {
        // Width is jittered and colour picked first so the tint, steps and currentWidth below all
        // reflect them.
        jitterWidth();
        if (randomColor) {
            color = pickColor();
        }
        resources.setYingguang(color);
        tipWidth = resources.yingguangPatternColored.getWidth();
        tipHeight = resources.yingguangPatternColored.getHeight();        
        tipRect.set(0, 0, tipWidth, tipHeight);
        steps = (int) (width * tipRatio);
        currentWidth = width;
        // Reseeds random with randomSeed, so the same seed and call sequence repeat the stroke's
        // stamp seeds and rotations.
        applyPaint();
    }    
		
	@Override
	public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void onStrokeEnd() {
        // Refreshes tint and size from the current colour and width as prepare does, without
        // jitter, colour picking or reseeding.
        resources.setYingguang(color);
        tipWidth = resources.yingguangPatternColored.getWidth();
        tipHeight = resources.yingguangPatternColored.getHeight();
        tipRect.set(0, 0, tipWidth, tipHeight);
        steps = (int) (width * tipRatio);
        currentWidth = width;
    }
    
    @Override
    public void release() {
        // Drops only the tipBitmap reference; stamps are drawn from resources, which are kept.
        if (tipBitmap != null) {
            tipBitmap = null;
        }
    }
    
    @Override
	public void applyPaint() {
		random.setSeed(randomSeed);
	}
	
	@Override
	public float[] getParams() {
		return null;
	}
	
    protected int pickColor() {
        if (colorSource != null) {
            return colorSource.randomColor();
        }
        return Color.RED;
    }
}
