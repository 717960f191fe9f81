/*
 * Stamps a square of repeating texture along quadratic curves, cut to the shape of a tile mask.
 * applyPaint must run first, through prepare. It truncates the width and derives the tip size and
 * curve tolerance from it. It also puts a repeating shader of tileSource on paint, readies the
 * shared scratch bitmap and fetches the tile mask. drawCurve samples the curve; at each point it
 * builds the stamp on the scratch bitmap, copies it to the canvas and unions that square into
 * dirtyRect.
 */
package com.daltalor.studio.brush;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.daltalor.studio.stroke.StrokePoint;
import com.daltalor.studio.brush2.BrushResources;
import com.daltalor.studio.drawing.curve.QuadCurve;

public class TileTextureBrush extends Brush {
	private Path clearPath = new Path();
	private Paint clearPaint = new Paint();
	protected Bitmap tile;
	protected Bitmap tileSource;

	/** Constructor */
	public TileTextureBrush(int type, BrushResources resources) {
		super();
		brushType = type;
		this.resources = resources;
		spacing = 20f;
		width = 50f;
		strokeStarted = false;
		smoothing = false;
		useXfermode = false;
		if (resources != null) {
			this.resources = resources;
			tileSource = resources.getTileImage(type);
		}
		randomSeed = System.currentTimeMillis();

		maxWidth = 100;
		minWidth = 60;
	}

	@Override
	public void setWidthRange(float minWidth, float maxWidth) {
		
	}
	private String label = "Tile Texture Brush";
	private RectF rect = new RectF();

	/**
	 * Shared by all instances and rebuilt when the width changes, so applyPaint on a brush of
	 * another width replaces it for every brush.
	 */
	private static Bitmap scratchBitmap;
	private static Canvas scratchCanvas;
	protected PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	PorterDuffXfermode maskMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	Paint maskPaint = new Paint();
	 

	private void ensureScratchBitmap() {
		if (scratchBitmap == null || scratchBitmap.isRecycled() || scratchBitmap.getWidth() != width) {
			scratchBitmap = Bitmap.createBitmap((int) width, (int) width, Bitmap.Config.ARGB_8888);
			scratchCanvas = new Canvas(scratchBitmap);
		}
	}
	
	protected PointF pointA = new PointF();
	protected PointF pointB = new PointF();
	protected PointF pointC = new PointF();
	Rect tileRect = new Rect();

	@Override
	public Rect drawCurve(Canvas canvas, StrokePoint A, StrokePoint B, StrokePoint C) {
		Rect rect = null;

		try {
			pointA.set(A.x, A.y);
			pointB.set(B.x, B.y);
			pointC.set(C.x, C.y);

			if (curve == null) {
				Log.e(label, "no quad tool ");
				curve = new QuadCurve();
			}
			// steps is 0.3 of the width, so width 50 gives a tolerance of 15.
			curve.setTolerance(steps);
			curve.buildCurve(pointA, pointB, pointC);
			int nPoints = curve.getPointCount();
			PointF[] points = curve.getPoints();

			dirtyRect.setEmpty();

			for (int i = 0; i < nPoints; i++) {

				tileRect.set(0, 0, tipWidth, tipHeight);

				// Centers the stamp on the sampled point: width 50 at (100.7, 40.2) gives left 75
				// and top 15.
				int left = (int) (points[i].x - tipWidth / 2);
				int top = (int) (points[i].y - tipHeight / 2);
				int x1 = -tipWidth / 2;
				int y1 = -tipHeight / 2;

				scratchCanvas.save();
				// Clearing the untranslated tip square wipes the previous stamp before this one is
				// built.
				clearRect(scratchCanvas, tileRect);
				
				scratchCanvas.translate(-left, -top); // 先设置画布偏移
				// With the canvas shifted by (-left, -top), drawing at (left, top) fills the
				// scratch bitmap's own corner. The shader is sampled at canvas positions, so the
				// texture lines up across stamps.
				tileRect.offsetTo(left, top);

				// DST_IN then keeps this fill only where the tile mask is opaque.
				scratchCanvas.drawRect(tileRect, paint); // 再画底色
				// mask mode: DST_IN
				maskPaint.setXfermode(maskMode);

				// draw the tile
				scratchCanvas.drawBitmap(tile, left, top, maskPaint);

				scratchCanvas.restore();

				canvas.save();
				canvas.drawBitmap(scratchBitmap, left, top, null);
				canvas.restore();

				// tileRect now sits at (left, top), which is the stamp's square on the canvas.
				dirtyRect.union(tileRect);

			}

			rect = dirtyRect;

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		return rect;

	}
	

	protected void clearRect(Canvas canvas, Rect rect) {
		try {
			// CLEAR zeroes every pixel under the path, whatever the paint color is.
			clearPaint.setColor(0x00FFFFFF);
			clearPaint.setStyle(Paint.Style.FILL);
			clearPaint.setXfermode(clearMode);
			this.rect = new RectF();
			this.rect.set(rect);
			clearPath.reset();
			clearPath.addRect(this.rect, Path.Direction.CW);
			canvas.drawPath(clearPath, clearPaint);
		} catch (NullPointerException e) {
		}
	}

	@Override
	public void setResources(BrushResources resources) {
		this.resources = resources;
		if (resources != null) {
			// tile keeps its old mask until applyPaint runs again.
			tileSource = resources.getTileImage(brushType);
		}
	}


	@Override
	public void setParams(float params[]) {

	}

	@Override
	public void prepare() {
		applyPaint(); 
	}

	@Override
	public void release() {
		tileSource = null;
	}

	@Override
	public void applyPaint() {
		// Truncating keeps the tip size, the scratch bitmap size and its reuse check in agreement:
		// 50.7 becomes 50.
		width = (int) width;
		steps = (int) (width * 0.3);
		tipWidth = (int) width;
		tipHeight = (int) width;
 
		BitmapShader shader = new BitmapShader(tileSource, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		paint.setShader(shader); 
		random.setSeed(randomSeed);
		
		ensureScratchBitmap();
		 
		// Needs resources; a brush built with null resources fails here.
		tile = resources.getTileTexture((int)width);
	}

	@Override
	public float[] getParams() {

		return null;
	}

}
