/*
 * Abstract base for the drawing brushes. It holds the brush settings (width range, colour, alpha,
 * flags), the stroke's anchor, last and mid points, a Path, and the mirror and rotation matrices.
 * A stroke starts with moveTo and continues through drawSegmentTo or drawPoint into drawStroke.
 * drawStroke adds a quadratic segment between successive midpoints, then either strokes the path
 * with drawPath or passes the three points to a subclass's drawCurve, chosen by brushType. Drawing
 * reports the touched area in dirtyRect, widened over the copies that setMirror's matrices
 * produce. createBrush maps a numeric type to a concrete subclass.
 */
package com.daltalor.studio.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.daltalor.a.RandomColorPicker;
import com.daltalor.studio.brush2.BrushResources;
import com.daltalor.studio.drawing.curve.QuadCurve;
import com.daltalor.studio.brush3.BrushFilter;
import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;

import java.util.ArrayList;
import java.util.Random;

/**
 * Generic brush API.
 * 
 *         brush抽象类
 * 
 */
public abstract class Brush {
	private String typeName = "Brush";
	protected float scale = 1.0f;
	// painting alpha value
	public int alpha = 255;
	public int secondaryAlpha = 255;
	public int brushType;
	// current width (in pixels)
	protected float width;
	// maximum width
	public float maxWidth;
	// minimum width
	public float minWidth;
	// painting color
	public int color = Color.WHITE;
	// extra flag
	public int extraFlag;
	public boolean usePressure;
	public boolean smoothing = false;
	public boolean drawEnabled = true;
	public boolean useXfermode = false;
	public boolean randomOffset = false;
	public boolean clipped = false;
	public boolean randomRotation = false;
	// bitmap tip of the brush
	public Bitmap tipBitmap;
	// dimension of the bitmap tip
	public int tipWidth, tipHeight;
	// tolerance passed to the curve when stamping
	public int steps = 5;
	public float spacing;
	// dirty rectangle of last painting
	public Rect dirtyRect = new Rect();

	/**
	 * Besides drawing the path, its stroke width is the padding that updateDirtyRect and
	 * unionDirtyRect add around path bounds.
	 */
	protected Paint paint = new Paint();

	/**
	 * Shared by jitterWidth and subclasses, so an extra draw anywhere shifts the values after any
	 * reseed.
	 */
	public Random random = new Random();
	public int counter = 0;
	// continue the current path instead of restarting it
	public boolean strokeStarted = false;
	public boolean ready = false;
	// brush flags
	protected int flags = 1;
	public boolean randomColor;
	public boolean randomSize;
	protected float pressure = 1;
	public int shapeMode = 0;
	// anchor point where the brush starts
	protected StrokePoint anchorPoint = new StrokePoint();
	// last point of the brush
	protected StrokePoint lastPoint = new StrokePoint();
	// mid-point of the brush
	protected StrokePoint midPoint = new StrokePoint();

	public QuadCurve curve;
	protected RandomColorPicker colorSource;
	protected Path path = new Path();
	public BrushResources resources;
	// random seed for brush mark creation
	public long randomSeed;
	public ArrayList<Layer> history;
	// *** symmetry variables start ***//
	public int mirrorMode = 1;
	public int symmetryCount = 1;
	public int blendMode;
	/**
	 * One matrix per extra copy, not counting the original; stays null until setMirror builds it.
	 */
	protected Matrix[] symmetryMatrices;

	// *** symmetry variables end ***//

	private void fillBitmapColor(Bitmap b, int color) {
		if (b == null) {
			return;
		}
		// Keeps each pixel's alpha and replaces only its RGB, so the tip's shape and soft edges
		// survive recolouring; e.g. pixel 0x80FFFFFF with color 0xFF112233 becomes 0x80112233.
		// setPixel needs a mutable bitmap.
		int w = b.getWidth(), h = b.getHeight();
		int i, j, p;
		for (i = 0; i < h; i++) {
			for (j = 0; j < w; j++) {
				p = b.getPixel(j, i);
				p = (p & 0xff000000) | (0x00ffffff & color);
				b.setPixel(j, i, p);
			}
		}
	}

	/**
	 * Builds n-1 rotations about the canvas centre, the original stroke being the nth copy: move
	 * the centre to the origin, rotate, move back. Integer division sets the step, e.g. n=5 gives
	 * 72 degrees and matrices at 72, 144, 216 and 288.
	 */
	private void setRadialSymmetry(int n, int width, int height) {
		int m = n - 1;
		int angle = 360 / (m + 1);
		symmetryMatrices = new Matrix[m];
		for (int i = 0; i < m; i++) {
			symmetryMatrices[i] = new Matrix();
			symmetryMatrices[i].reset();
			symmetryMatrices[i].setTranslate(-width / 2, -height / 2);
			symmetryMatrices[i].postRotate((i + 1) * angle);
			symmetryMatrices[i].postTranslate(width / 2, height / 2);
		}
	}

	/**
	 * The range and single-value checks after the switch replace its null default; an id matched
	 * by neither returns null, so callers must check. E.g. 1050 hits default, then becomes a
	 * SparkBrush.
	 */
	public static Brush createBrush(int brushType, BrushFilter styleFilter) {
		Brush b;
		switch (brushType) {
		case 39:
			b = new RainbowBrush();
			break;
		case 40:
			b = new SweepBrush();
			break;
		case 50:
			b = new FilledPathBrush();
			break;
		case 51:
			b = new ShapeBrush();
			break;
		case 53:
			b = new NeonBrush(6);
			break;
		case 55:
			b = new WatercolorBrush(1);
			break;
		case 80:
			b = new BlurBrush();
			break;
		case 81:
			b = new LineBrush();
			break;
		case 96:
			b = new EmbossBrush();
			break;
		case 112:
			b = new MarkerBrush();
			break;
		case 129:
			b = new NeonNecklaceBrush(6);
			break;
		case 130:
			b = new NeonTrailBrush(6);
			break;
		case 131:
			b = new StampBrush(brushType, null);
			break;
		case 132:
			b = new SourceOverBrush(brushType, null);
			break;
		case 144:
			b = new NoOpBrush();
			break;
		case 257:
			b = new FurBrush();
			break;
		case 258:
			b = new LongFurBrush();
			break;
		case 259:
			b = new SketchWebBrush();
			break;
		case 260:
			b = new CircleBrush();
			break;
		case 261:
			b = new RibbonBrush();
			break;
		case 262:
			b = new ConcentricCircleBrush();
			break;
		case 263:
			b = new ShadeBrush();
			break;
		case 264:
			b = new SketchSimpleBrush();
			break;
		case 266:
			b = new RibbonLineBrush();
			break;
		case 268:
			b = new FilledCircleBrush();
			break;
		case 269:
			b = new FilledRibbonBrush();
			break;
		case 270:
			b = new RadialStrokeBrush();
			break;
		case 271:
			b = new DenseRadialStrokeBrush();
			break;
		case 272:
			b = new SketchyBrush();
			break;
		case 512:
		case 528:
		case 544:
		case 560:
		case 576:
		case 592:
		case 608:
		case 624:
		case 640:
		case 641:
		case 642:
		case 656:
		case 768:
		case 784:
		case 785:
			b = new TransformBrush(brushType, null);
			break;
		default:
			b = null;
		}
		if (brushType >= 1024 && brushType <= 1104) {
			b = new SparkBrush(brushType, null);
		}

		if (brushType >= 2000 && brushType <= 3000) {
			b = new TileTextureBrush(brushType, null);
		}
		
		if(brushType == 1105) {
			  b = new FireworkBrush(brushType, null); 
		}
		
		if(brushType == 1361) {
		    b = new BitmapBrush(brushType, null);
		}
		return b;
	}

	/**
	 * Builds 2n-1 matrices spaced 360/n degrees apart (720/(2n)). Even indices flip x before
	 * rotating, odd ones only rotate, and the integer division in (i+1)/2 pairs them. For n=3:
	 * flip at 0, 120, flip at 120, 240, flip at 240, which with the original gives three plain and
	 * three mirrored copies.
	 */
	private void setMirroredRadial(int n, int width, int height) {
		int m = 2 * n - 1;
		int angle = 720 / (m + 1);
		symmetryMatrices = new Matrix[m];
		for (int i = 0; i < m; i++) {
			symmetryMatrices[i] = new Matrix();
			symmetryMatrices[i].reset();
			symmetryMatrices[i].setTranslate(-width / 2, -height / 2);
			if (i % 2 == 0) {
				symmetryMatrices[i].postScale(-1, 1);
			}
			symmetryMatrices[i].postRotate((i + 1) / 2 * angle);
			symmetryMatrices[i].postTranslate(width / 2, height / 2);
		}
	}

	/**
	 * Draws and updates the brush marks along current stroke.
	 * 
	 * @param c
	 *            the canvas to draw on.
	 */
	protected Rect drawStroke(Canvas c) {		
		// Until strokeStarted is set, the path is rebuilt from the anchor on every call, so it
		// holds only the newest segment; once set, segments pile up on the existing path.
		if (!strokeStarted) {
			path.reset();
			path.moveTo(anchorPoint.x, anchorPoint.y);
			path.quadTo(lastPoint.x, lastPoint.y, midPoint.x, midPoint.y);
		} else {
			path.quadTo(lastPoint.x, lastPoint.y, midPoint.x, midPoint.y);
		}
		
		// stamp brushes draw along the curve, the others stroke the path
		if(brushType < 512
				&& brushType != 129
				&& brushType != 131
				&& brushType != 132
				) {
			return drawPath(c, path);
		} else {
			// Every other type, including all at or above 512, reaches drawCurve, whose base
			// version draws nothing and returns null.
			return drawCurve(c, anchorPoint, lastPoint, midPoint);
		}
	}

	/**
	 * Smooths input by joining successive midpoints, using lastPoint as the control. E.g. last
	 * (0,0) and new (10,20) give mid (5,10), which ends this curve and becomes the next anchor,
	 * while (10,20) becomes the next control. The points are advanced only after drawStroke, which
	 * reads them.
	 */
	public Rect drawSegmentTo(Canvas c, float x, float y) {
		midPoint.x = (lastPoint.x + x) / 2;
		midPoint.y = (lastPoint.y + y) / 2;
		Rect r = drawStroke(c);
		anchorPoint.copyFrom(midPoint);
		lastPoint.set(x, y);
		return r;
	}

	/**
	 * Draws the path once, then once per matrix inside save/restore so each transform stays local,
	 * and widens dirtyRect over all copies. A NullPointerException, e.g. matrices never built, or
	 * any Error leaves an empty dirtyRect, possibly after some drawing.
	 */
	public Rect drawPath(Canvas c, Path p) {
		try {
			c.drawPath(p, paint);
			updateDirtyRect(p);

			if (mirrorMode != 1) {
				for (int i = 0; i < symmetryMatrices.length; i++) {
					c.save();
					c.concat(symmetryMatrices[i]);
					c.drawPath(p, paint);
					c.restore();
				}
				mergeMirrorRects();// combine the original and mirrored status
									// together
			}
			return dirtyRect;
		} catch (NullPointerException e) {
			dirtyRect.setEmpty();
			return dirtyRect;
		} catch (Error e) {
			dirtyRect.setEmpty();
			return dirtyRect;
		}
	}

	public Rect drawCurve(Canvas c, StrokePoint a, StrokePoint b, StrokePoint m) {
		return null;
	}

	public abstract float[] getParams();

	/**
	 * Maps the current dirtyRect through each matrix, truncates to ints and unions the results
	 * with the original. It reuses tmpResult, so a Rect returned earlier by transformRect is
	 * overwritten. Needs symmetryMatrices to be non-null.
	 */
	public void mergeMirrorRects() {
		tmpResult.set(dirtyRect);
		for (int i = 0; i < symmetryMatrices.length; i++) {
			tmpRect.set(dirtyRect);
			symmetryMatrices[i].mapRect(tmpRect);
			convertRect(tmpRect, tmpClipRect);
			tmpResult.union(tmpClipRect);
		}
		dirtyRect.set(tmpResult);
	}

	/**
	 * Scratch objects reused on every call: tmpBoundsA for updateDirtyRect and
	 * updateDirtyRectWithMargin, tmpBoundsB for unionDirtyRect.
	 */
	RectF tmpBoundsA = new RectF();
	RectF tmpBoundsB = new RectF();
	public RectF tmpRect = new RectF();
	public Rect tmpClipRect = new Rect();
	Rect tmpResult = new Rect();

	public void prepare() {
	}

	public void finish() {
	}

	/**
	 * Release the inner resources for the next painting operation. The brush
	 * engine should release all the associated resources in an implementation.
	 */
	public void release() {
	}

	/**
	 * Holds the placement last set by StampBrush.placeStamp; transformRect maps through it.
	 */
	protected Matrix transform = new Matrix();

	/**
	 * Returns the shared tmpResult, so consume or copy it before the next transformRect or
	 * mergeMirrorRects call; edges are truncated toward zero.
	 */
	public Rect transformRect(Rect r) {
		tmpRect.set(r);
		transform.mapRect(tmpRect);
		convertRect(tmpRect, tmpResult);
		return tmpResult;
	}

	/**
	 * Picks a whole-pixel offset in [0, k) from the truncated range: min 4 and max 40 give k 36
	 * and widths 4 to 39. A range below 1 leaves width unchanged, and maxWidth below minWidth
	 * gives a negative k, which nextInt rejects with IllegalArgumentException.
	 */
	protected void jitterWidth() {
		if (randomSize) {
			int k = (int) (maxWidth - minWidth);
			if (k != 0) {
				width = minWidth + random.nextInt(k);
			}
		}
	}

	public void setWidth(float width) {
		this.width = clampWidth(width);
	}
	
	/**
	 * Re-clamps the current width so it stays inside the new range.
	 */
	public void setWidthRange(float minWidth, float maxWidth) {
		this.maxWidth = maxWidth;
		this.minWidth = minWidth;
		width = clampWidth(width);
	}

	/**
	 * Value 2 turns on random colour and 4 random size; other bits are only stored. E.g. 6 sets
	 * both, 1 neither.
	 */
	public void setFlags(int flags) {
		this.flags = flags;
		randomColor = (flags & 2) == 2;
		randomSize = (flags & 4) == 4;
	}

	/**
	 * 设置图像镜像模式
	 * @param mode
	 * @param width
	 * @param height
	 */
	public void setMirror(int mode, int width, int height) {
		// mirrorMode is stored even for values not handled below, which leave symmetryMatrices as
		// the previous call left them.
		mirrorMode = mode;
		if (mode == 2) {
			symmetryMatrices = new Matrix[1];
			symmetryMatrices[0] = new Matrix();
			symmetryMatrices[0].reset();
			// x becomes width-1-x, so column 0 lands on the last column.
			symmetryMatrices[0].setScale(-1, 1);
			symmetryMatrices[0].postTranslate(width - 1, 0);
		} else if (mode == 3) {
			symmetryMatrices = new Matrix[1];
			symmetryMatrices[0] = new Matrix();
			symmetryMatrices[0].reset();
			symmetryMatrices[0].setScale(1, -1);
			symmetryMatrices[0].postTranslate(0, height - 1);
		} else if (mode == 4) {
			symmetryMatrices = new Matrix[3];
			// matrix for horizon mirror
			symmetryMatrices[0] = new Matrix();
			symmetryMatrices[0].reset();
			symmetryMatrices[0].setScale(-1, 1);
			symmetryMatrices[0].postTranslate(width - 1, 0);
			// matrix for vertical mirror
			symmetryMatrices[1] = new Matrix();
			symmetryMatrices[1].reset();
			symmetryMatrices[1].setScale(1, -1);
			symmetryMatrices[1].postTranslate(0, height - 1);
			// matrix for both mirror
			symmetryMatrices[2] = new Matrix();
			symmetryMatrices[2].reset();
			symmetryMatrices[2].setScale(-1, -1);
			// Flipping both axes is a half turn about the canvas centre.
			symmetryMatrices[2].postTranslate(width - 1, height - 1);
		} else if (mode == 17) {
			// Modes 17 to 19 give 5-, 6- and 8-fold rotation; modes 25 to 38 give mirrored
			// rotation with the fold count passed.
			setRadialSymmetry(5, width, height);
		} else if (mode == 18) {
			setRadialSymmetry(6, width, height);
		} else if (mode == 19) {
			setRadialSymmetry(8, width, height);
		} else if (mode == 25) {
			setMirroredRadial(3, width, height);
		} else if (mode == 32) {
			setMirroredRadial(4, width, height);
		} else if (mode == 33) {
			setMirroredRadial(5, width, height);
		} else if (mode == 34) {
			setMirroredRadial(6, width, height);
		} else if (mode == 36) {
			setMirroredRadial(8, width, height);
		} else if (mode == 37) {
			setMirroredRadial(9, width, height);
		} else if (mode == 38) {
			setMirroredRadial(10, width, height);
		}
	}

	/**
	 * Replaces dirtyRect with the path bounds padded by the full stroke width on each side, e.g.
	 * bounds 10..20 with width 5 give 5..25. Left and top are floored at 0 but right and bottom
	 * are not limited, and the casts truncate toward zero.
	 */
	protected void updateDirtyRect(Path p) {
		p.computeBounds(tmpBoundsA, false);
		float left = tmpBoundsA.left - paint.getStrokeWidth();
		float right = tmpBoundsA.right + paint.getStrokeWidth();
		float top = tmpBoundsA.top - paint.getStrokeWidth();
		float bottom = tmpBoundsA.bottom + paint.getStrokeWidth();
		int il = Math.max((int) left, 0);
		int it = Math.max((int) top, 0);
		dirtyRect.set(il, it, (int) right, (int) bottom);
	}

	/**
	 * Like updateDirtyRect but pads by the given margin instead of the paint's stroke width.
	 */
	protected void updateDirtyRectWithMargin(Path p, float margin) {
		p.computeBounds(tmpBoundsA, false);
		float left = tmpBoundsA.left - margin;
		float right = tmpBoundsA.right + margin;
		float top = tmpBoundsA.top - margin;
		float bottom = tmpBoundsA.bottom + margin;

		int il = Math.max((int) left, 0);
		int it = Math.max((int) top, 0);
		dirtyRect.set(il, it, (int) right, (int) bottom);
	}

	/**
	 * Each edge is truncated toward zero, not rounded outward, so a fractional edge can lose up to
	 * a pixel.
	 */
	public void convertRect(RectF rectF, Rect rect) {
		rect.left = (int) rectF.left;
		rect.right = (int) rectF.right;
		rect.bottom = (int) rectF.bottom;
		rect.top = (int) rectF.top;
	}

	/**
	 * Recolours the tip bitmap in place on every call, one pixel read and write at a time.
	 */
	public void setColor(int color) {
	    this.color = color;
        if (tipBitmap != null) {
            fillBitmapColor(tipBitmap, color);
        }		
	}

	public void setColorSource(RandomColorPicker picker) {
		colorSource = picker;
	}

	public void setCurve(QuadCurve curve) {
		this.curve = curve;
	}

	/**
	 * Set the resources used to draw the brush tip.
	 * 
	 * @param resources
	 */
	public void setResources(BrushResources resources) {
		this.resources = resources;
	}

	public abstract void setParams(float[] brushParams);

	protected float clampWidth(float w) {
		return Math.max(minWidth, Math.min(maxWidth, w));
	}

	/**
	 * Dedicated drawing method for brush marks on a point.
	 * 
	 * @param c
	 *            a canvas object to draw on.
	 * @param x
	 *            x-position of the brush stamp.
	 * @param y
	 *            y-position of the brush stamp.
	 */
	public Rect drawPoint(Canvas c, float x, float y) {
		// Only midPoint changes, so the curve runs from the current anchor through lastPoint to
		// (x, y) without advancing the anchor; the next drawSegmentTo starts from that same
		// anchor.
		midPoint.x = x;
		midPoint.y = y;
		return drawStroke(c);
	}

	/**
	 * The method should move the brush from a staring point to another position
	 * without painting, and could be implemented in a lazy manner.
	 * 
	 * @param x
	 *            x-position.
	 * @param y
	 *            y-position.
	 */
	public void moveTo(float x, float y) {
		// Anchor and control start at the same point, so the first drawn segment begins exactly
		// here.
		anchorPoint.set(x, y);
		lastPoint.set(x, y);
		path.reset();
		path.moveTo(x, y);
	}

	/**
	 * Grows dirtyRect instead of replacing it, with the same padding and clamping as
	 * updateDirtyRect, so several shapes drawn in one step are covered together.
	 */
	protected void unionDirtyRect(Path p) {
		p.computeBounds(tmpBoundsB, false);
		float left = tmpBoundsB.left - paint.getStrokeWidth();
		float right = tmpBoundsB.right + paint.getStrokeWidth();
		float top = tmpBoundsB.top - paint.getStrokeWidth();
		float bottom = tmpBoundsB.bottom + paint.getStrokeWidth();
		int il = Math.max((int) left, 0);
		int it = Math.max((int) top, 0);
		dirtyRect.union(il, it, (int) right, (int) bottom);
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setPressure(float pressure) {
		this.pressure = pressure;
	}

	public void onStrokeEnd() {
	}

	public void applyPaint() {
	}

	/**
	 * Extends the path with the same midpoint smoothing as drawSegmentTo, but draws nothing and
	 * leaves dirtyRect as it was.
	 */
	public void curveTo(float x, float y) {
		midPoint.x = (lastPoint.x + x) / 2;
		midPoint.y = (lastPoint.y + y) / 2;
		path.quadTo(lastPoint.x, lastPoint.y, midPoint.x, midPoint.y);
		
		anchorPoint.copyFrom(midPoint);
		lastPoint.set(x, y);
	}
}
