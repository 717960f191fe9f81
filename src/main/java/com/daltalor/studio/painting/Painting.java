/*
 * Holds a raster painting built from recorded strokes, using five same-sized ARGB bitmaps. The
 * main bitmap keeps committed strokes and the overlay holds the stroke in progress. The composite
 * merges the two for the screen, the display holds background plus content, and the snapshot is
 * the base that undo and redo rebuild from. A stroke runs startStroke, moveStroke per point, then
 * endStroke or cancelStroke; for every brush type except 112, segments land on the overlay and are
 * merged into the main bitmap at the end, and the stroke is pushed onto the undo stack. setSize
 * must run before any drawing, since it creates the bitmaps and bounds; ReplayPaintingThread reads
 * and writes these fields directly.
 */
package com.daltalor.studio.painting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.daltalor.a.ColorTone;
import com.daltalor.a.RandomColorPicker;
import com.daltalor.studio.brush.Brush;
import com.daltalor.studio.drawing.curve.QuadCurve;
import com.daltalor.studio.brush3.BrushFilter;
import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;
import com.daltalor.studio.brush2.BrushResources;
import com.daltalor.studio.painting.images.PaintingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

public class Painting implements Serializable {

	/**
	 * Set by setReferenceSize; only refWidth feeds the default brush size.
	 */
	protected float refWidth;
	protected float refHeight;
	
	/**
	 * (0, 0, width, height) after setSize; drawn areas and undo regions are clipped to it.
	 */
	public Rect bounds;
	public int width;
	public int height;

	/**
	 * Receives the progress and end messages posted by ReplayPaintingThread.
	 */
	protected Handler handler;

	// number of replayed points drawn between two screen flushes
	protected int flushInterval = 2;
	/**
	 * Upper cap for increaseFlushInterval; decreaseFlushInterval stops at 1.
	 */
	protected int maxFlushInterval = 12;

	/**
	 * Set to true by ReplayPaintingThread when it begins; stopping is cleared by startReplay and
	 * set by stopReplay.
	 */
	protected boolean replaying;
	protected boolean stopping;

	protected String tag = "Painting";

	// every stroke of the painting, newest at the tail
	protected ArrayList<Layer> layers = new ArrayList<Layer>();

	// stroke being drawn right now
	protected Layer currentLayer;

	public BrushResources brushResources;

	/**
	 * Index of the newest committed stroke, -1 when there is none; endStroke, redo and addLayer
	 * raise it, undo lowers it.
	 */
	protected int layerIndex = -1;

	// main canvas and bitmap
	protected Bitmap mainBitmap = null;
	protected Canvas mainCanvas = null;

	// optional background image
	protected Bitmap backgroundBitmap = null;
	protected boolean hasBackground = false;

	// the stroke in progress is drawn here first
	protected Bitmap overlayBitmap = null;
	protected Canvas overlayCanvas = null;

	/**
	 * Alpha used when render merges the overlay onto the screen; applyBrushState sets it from the
	 * brush.
	 */
	protected int layerAlpha = 0xff;
	/**
	 * When true, render shows the source bitmap merged with the overlay through the composite
	 * bitmap; when false it shows the source bitmap alone.
	 */
	protected boolean compositing = false;
	protected PorterDuffXfermode srcOverMode = new PorterDuffXfermode(
			PorterDuff.Mode.SRC_OVER);
	protected PorterDuffXfermode srcMode = new PorterDuffXfermode(
			PorterDuff.Mode.SRC);
	protected PorterDuffXfermode clearMode = new PorterDuffXfermode(
			PorterDuff.Mode.CLEAR);
	protected Paint overlayPaint = new Paint();

	// target bitmap + overlay, used for quick screen updates
	protected Bitmap compositeBitmap = null;
	protected Canvas compositeCanvas = null;

	// background plus painted content, used for replay and color picking
	protected Bitmap displayBitmap = null;
	protected Canvas displayCanvas = null;

	// copy of the main bitmap that undo restores from
	protected Bitmap snapshotBitmap = null;
	protected Canvas snapshotCanvas = null;

	/**
	 * Returned as-is by startStroke and by drawSegment on errors, so callers hold this shared
	 * object and later calls change its contents.
	 */
	protected Rect dirtyRect = new Rect();
	/**
	 * Cleared by endStroke and undo; no method here sets it back to true.
	 */
	public boolean unchanged = true;

	// brush type 16 means no brush is selected
	public int brushType = 53;
	public int brushFlags = 6;
	public int brushColor = 0xffff0000;
	public float brushSize = 5;
	public int brushAlpha = 255;
	public int blendMode = 0xff;

	/**
	 * Passed to each new brush's setMirror together with the painting size.
	 */
	public int mirrorMode = 1;

	public PaintingListener listener;

	protected BrushFilter brushFilter = null;

	/**
	 * When true, createBrush gives every brush the same randomSeed of 1.
	 */
	public boolean fixedSeed = false;

	/**
	 * endStroke compares the end of a stroke with its start to detect a tap.
	 */
	protected StrokePoint startPoint = new StrokePoint();
	protected StrokePoint lastPoint = new StrokePoint();
	public Brush brush;

	protected Thread thread;

	// replay state: 1 playing, 2 paused, 4 stopped
	public int replayState = 4;
	public boolean busy = false;

	/**
	 * Folds the oldest undo entry's stroke permanently into the snapshot so that entry can be
	 * dropped. Each entry lists the strokes drawn after the snapshot up to its own, so once the
	 * oldest stroke is in the snapshot every remaining entry drops its first layer. Example:
	 * entries [A], [A,B], [A,B,C] become [B], [B,C] with A drawn on the snapshot. The stroke also
	 * joins recentLayers, which keeps only the newest 25.
	 */
	protected void evictOldestUndo() {
		PaintingLayer state = (PaintingLayer) undoStack.get(0);
		ArrayList recent = getRecentLayers();
		drawSegmentOnly(snapshotCanvas, state.layer, recent);
		this.recentLayers.add(state.layer);
		if (this.recentLayers.size() > 25){
			this.recentLayers.remove(0);
		}
		for (int i = 1; i < undoStack.size(); i++) {
			PaintingLayer entry = (PaintingLayer) undoStack.get(i);
			entry.layers.remove(0);
		}
		((PaintingLayer) undoStack.get(0)).release();
		undoStack.remove(0);
	}

	/**
	 * Each entry is released before the list is emptied.
	 */
	protected void clearUndoStack() {
		for (int i = 0; i < undoStack.size(); i++) {
			PaintingLayer entry = (PaintingLayer) undoStack.get(i);
			entry.release();
		}
		undoStack.clear();
	}
	
	/**
	 * Called by startStroke, so drawing any new stroke discards the redo history.
	 */
	public void clearRedoStack() {
		for (int i = 0; i < redoStack.size(); i++) {
			PaintingLayer entry = (PaintingLayer) redoStack.get(i);
			entry.release();
		}
		redoStack.clear();
	}

	/**
	 * Passed to brushes through setPressure; stays 1 when the painting is built without a context.
	 */
	protected float density = 1;

	// view transform applied when drawing to the surface
	public Matrix matrix = new Matrix();

	Paint backgroundPaint = new Paint();

	/**
	 * Guards moveStroke and endStroke so they do nothing unless startStroke succeeded.
	 */
	protected boolean strokeActive = false;

	protected Rect tmpRect = new Rect();

	Random random = new Random();

	Path tmpPath = new Path();

	Paint clearPaint = new Paint();

	RectF tmpRectF = new RectF();

	protected final int recentLimit = 5;

	protected ArrayList layersInfo = new ArrayList();

	/**
	 * Strokes already folded into the snapshot by evictOldestUndo, oldest first, at most 25;
	 * redraws receive copies of it as brush history.
	 */
	protected ArrayList recentLayers = new ArrayList();

	/**
	 * Oldest first; pushUndo evicts down to undoLimit entries. redoStack holds entries popped by
	 * undo until redo or a new stroke.
	 */
	protected ArrayList undoStack = new ArrayList();
	protected Stack redoStack = new Stack();

	protected int undoLimit = 10;
	/**
	 * Reset to 0 on each successful push or redo; decremented by failed undo or redo calls, so the
	 * toast only shows on the first failure.
	 */
	protected int undoCursor = 0;
	protected int redoCursor = 0;

	protected int backgroundColor;

	protected RandomColorPicker brightPicker;
	protected RandomColorPicker darkPicker;

	protected QuadCurve quadCurve;

	protected Context context;

	/**
	 * Starts with no brush selected (type 16) on a black background. The bright and dark random
	 * color pickers are built here, and createBrush chooses between them by background color.
	 */
	public Painting(Context context) {
		this.brushType = 16;
		this.backgroundColor = Color.BLACK;
		this.brightPicker = new RandomColorPicker(32, ColorTone.BRIGHT_COLOR);
		this.darkPicker = new RandomColorPicker(32, ColorTone.DARK_COLOR);
		this.quadCurve = new QuadCurve();
		this.context = context;
		this.brushResources = new BrushResources(this.context);
		if (this.context != null) {
			this.density = this.context.getResources().getDisplayMetrics().density;
		}
	}

	/**
	 * Records a finished stroke for undo, sharing the single snapshotBitmap rather than copying
	 * pixels. An OutOfMemoryError, IllegalArgumentException or NullPointerException is swallowed,
	 * so endStroke continues whether or not the entry was stored.
	 */
	protected void pushUndo(Layer layer, int index) {
		try {
			PaintingLayer entry = new PaintingLayer(this);
			
			entry.index = index;
			entry.layer = layer;
			// A copy of the stroke's area clipped to the painting; undo and redo restore only this
			// region.
			entry.bounds = new Rect(layer.bounds);
			entry.bounds.intersect(bounds);
			entry.bitmap = snapshotBitmap;
			
			// The new entry's list copies the previous entry's list and appends this stroke, e.g.
			// [A,B] becomes [A,B,C]; with an empty stack it starts as [layer].
			if (undoStack.size() != 0) {
				PaintingLayer lastEntry = (PaintingLayer) undoStack.get(undoStack.size() - 1);
				ArrayList layers = new ArrayList();
				for (int i = 0; i < lastEntry.layers.size(); i++) {
					layers.add((Layer) lastEntry.layers.get(i));
				}
				layers.add(layer);
				entry.layers = layers;
			} else {
				entry.layers = new ArrayList();
				entry.layers.add(layer);
			}
			undoStack.add(entry);
			undoCursor = 0;
			// With undoLimit 10, the 11th push evicts the oldest entry and leaves 10.
			if (undoStack.size() > undoLimit) {
				evictOldestUndo();
			}
		} catch (OutOfMemoryError error) {
		} catch (IllegalArgumentException e) {
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Draws one segment of a layer and returns the area it touched, clipped to the painting, or
	 * null when nothing was drawn. Returns null when no brush is given. On a NullPointerException it
	 * returns the shared dirtyRect, emptied, so the caller gets an empty area instead of null.
	 */
	public Rect drawSegment(Canvas canvas, Layer layer, Brush brush,
			StrokePoint strokePoint, boolean replayed, boolean midStroke) {
		Rect pendingRect = null;
		if (brush == null) {
		} else {
			// only brush type 112 draws onto the given canvas, the rest go to the overlay
			if (brush.brushType != 112) {
				canvas = overlayCanvas;
			}
			try {
				// Clips the layer's own bounds in place to the painting.
				layer.bounds.intersect(bounds);
				if (brush.strokeStarted && !layer.bounds.isEmpty()) {
					clearRect(overlayCanvas, layer.bounds);
				}

				Rect segmentRect;
				// midStroke selects strokeAndRecord for interior points and drawPointAndRecord for
				// a stroke's final point.
				if (midStroke) {
					segmentRect = layer.strokeAndRecord(canvas, strokePoint,
							replayed);
				} else {
					segmentRect = layer.drawPointAndRecord(canvas, strokePoint, replayed);
				}

				if (segmentRect != null) {
					segmentRect.intersect(bounds);
					pendingRect = segmentRect;
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				dirtyRect.setEmpty();
				pendingRect = dirtyRect;
			}
		}

		return pendingRect;
	}

	/**
	 * Same as drawSegment, but draws a single point with layer.strokePoint. Replay uses this between
	 * screen flushes.
	 */
	public Rect drawSegmentDirect(Canvas canvas, Layer layer, Brush brush,
			StrokePoint strokePoint, boolean replayed, boolean midStroke) {
		Rect pendingRect = null;
		if (brush == null) {
		} else {
			if (brush.brushType != 112) {
				canvas = overlayCanvas;
			}
			try {
				layer.bounds.intersect(bounds);
				if (brush.strokeStarted && !layer.bounds.isEmpty()) {
					clearRect(overlayCanvas, layer.bounds);
				}

				// The only difference from drawSegment: layer.strokePoint draws without the
				// midStroke choice or the replayed flag.
				Rect segmentRect = layer.strokePoint(canvas, strokePoint);

				if (segmentRect != null) {
					segmentRect.intersect(bounds);
					pendingRect = segmentRect;
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				dirtyRect.setEmpty();
				pendingRect = dirtyRect;
			}
		}

		return pendingRect;
	}

	// redraws a stored stroke with a freshly built brush
	protected Rect drawSegmentOnly(Canvas canvas, Layer layer, ArrayList history) {
		Rect rect = new Rect();
		// The brush is rebuilt from the layer's brush type and then configured from the stored
		// state, so settings changed since the stroke was drawn have no effect.
		Brush brush = Brush.createBrush(layer.getBrushType(), brushFilter);
		brush.setResources(brushResources);
		brush.setCurve(quadCurve);
		brush.setPressure(density);
		if (brushFilter != null) {
			brushFilter.attach(brush);
		}
		// Copies the stored brush settings onto the new brush.
		layer.brushState.applyTo(brush);
		brush.history = history;
		// The stored mirror mode rebuilds the symmetry matrices. Replay does the same.
		brush.setMirror(layer.brushState.mirrorMode, width, height);
		// Brush types 53, 96 and 51 redraw in one layer.strokeAllPoints call; every other type is
		// replayed point by point through a fresh layer.
		if (layer.getBrushType() != 53 && layer.getBrushType() != 96
				&& layer.getBrushType() != 51) {
			Layer replayLayer = new Layer();
			replayLayer.setBrush(brush);
			brush.history.add(replayLayer);
			// The first stored point only seeds the layer; onStrokeEnd and applyBrushState then
			// run before any segment, the same order ReplayPaintingThread uses.
			replayLayer.addPoint(layer.points.get(0), true);
			brush.onStrokeEnd();
			applyBrushState(brush);
			for (int i = 1; i < layer.points.size(); i++) {
				StrokePoint strokePoint = layer.points.get(i);
				brush.setParams(strokePoint.values);
				// Example with 3 points: point 0 seeds the layer, point 1 is drawn mid-stroke, and
				// point 2 is drawn as the end, after which the overlay is merged onto the canvas
				// and cleared.
				Rect segmentRect = i < layer.points.size() - 1
						? drawSegment(canvas, replayLayer, brush, strokePoint, true, true)
						: drawSegment(canvas, replayLayer, brush, strokePoint, true, false);
				tmpRect.set(segmentRect);
				tmpRect.intersect(bounds);
				rect.union(tmpRect);
				if (i == layer.points.size() - 1) {
					drawLayerMask(canvas, replayLayer);
					clearRect(overlayCanvas, replayLayer.bounds);
				}
			}
			// Clears compositing so a later render does not merge an empty overlay.
			resetCompositing();
			return rect;
		}
		return layer.strokeAllPoints(canvas, brush);
	}

	/**
	 * Brush types 112 and 144 draw straight to their target without the overlay merge; all others
	 * composite. The overlay alpha follows the brush alpha only for smoothing brushes, otherwise
	 * it is fully opaque (255).
	 */
	protected void applyBrushState(Brush brush) {
	    if (brush.brushType == 112
	       || brush.brushType == 144
	            ) {
	        compositing = false;
	    }
		else {
			compositing = true;
		}
		
		if (brush != null && brush.smoothing) {
			layerAlpha = brush.alpha;
		}
		else {
			layerAlpha = 255;
		}
	}
	
	public Brush createBrush() {
		Brush built = Brush.createBrush(brushType, brushFilter);
		built.setCurve(quadCurve);
		built.setResources(brushResources);

		// The brush receives the live layers list, not a copy.
		built.history = layers;
		built.setPressure(density);

		// On a white background colors come from the dark picker, on any other color from the
		// bright picker.
		if (backgroundColor == Color.WHITE) {
			built.setColorSource(darkPicker);
		} else {
			built.setColorSource(brightPicker);
		}

		built.setColor(brushColor);

		built.setAlpha(brushAlpha);
		built.setWidth(brushSize);
		built.setFlags(brushFlags);

		built.blendMode = blendMode;
		
		built.setMirror(mirrorMode, width, height);

		if (brushFilter != null) {
			brushFilter.attach(built);
		}

		if (fixedSeed) {
			built.randomSeed = 1L;
		}

		// With a background image, brush type 112 gets a fully transparent color.
		if (brushType == 112 && backgroundBitmap != null) {
			built.setColor(0x00000000);
		}

		return built;
	}

	public void copyToComposite() {
		try {
			Paint paint = new Paint();
			// SRC replaces the target pixels, alpha included, instead of blending over them.
			paint.setXfermode(srcMode);

			if (compositeCanvas != null) {
				compositeCanvas.drawBitmap(mainBitmap, 0, 0, paint);
			}
		} catch (Exception e) {
		}
	}

	public void copyToSnapshot() {
		try {
			Paint paint = new Paint();
			paint.setXfermode(srcMode);

			if (snapshotCanvas != null) {
				snapshotCanvas.drawBitmap(mainBitmap, 0, 0, paint);
			}
		} catch (Exception e) {
		}
	}

	protected void resetCompositing() {
		compositing = false;
		layerAlpha = 255;
	}
	
	public ArrayList<Layer> getLayers() {
	    return layers;
	}

	// background plus painting, drawn into the display bitmap
	public Bitmap getSnapshot() {
		Bitmap snapshot = null;

		try {
			// Returns displayBitmap itself, so a later replay or getSnapshot call redraws the
			// bitmap the caller holds. Returns null if any step throws, for example before
			// setSize.
			displayCanvas.save();
			displayCanvas.clipRect(bounds);
			drawBackground(displayCanvas);
			displayCanvas.drawBitmap(mainBitmap, 0, 0, null);
			displayCanvas.restore();

			snapshot = displayBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return snapshot;
	}
	
	public Bitmap getMainBitmap() {
		return mainBitmap;
	}

	/**
	 * Draws background and then the chosen bitmap onto the given canvas, whose matrix the caller
	 * sets. When compositing, the source and overlay are merged into the composite bitmap inside
	 * updateRect first; a null updateRect means the whole painting.
	 */
	public void render(Canvas canvas, Rect updateRect, boolean useDisplayBitmap) {
		if (canvas != null) {
			if (updateRect == null) {
				updateRect = bounds;
			}

			drawBackground(canvas);

			Bitmap displayBitmap;

			if (!useDisplayBitmap) {
				displayBitmap = mainBitmap;
			} else {
				displayBitmap = this.displayBitmap;
			}

			Paint paint = new Paint();
			paint.setFilterBitmap(true);

			if (!compositing) {
				// Bitmap filtering is only requested when the view matrix scales or moves the
				// image.
				if (matrix.isIdentity()) {
					canvas.drawBitmap(displayBitmap, 0, 0, null);
				} else {
					canvas.drawBitmap(displayBitmap, 0, 0, paint);
				}
			} else {
				drawOverlay(displayBitmap, updateRect);

				canvas.save();

				if (matrix.isIdentity()) {
					canvas.drawBitmap(compositeBitmap, 0, 0, null);
				} else {
					canvas.drawBitmap(compositeBitmap, 0, 0, paint);
				}
				canvas.restore();

				// Clearing the drawn area afterwards leaves the composite empty there for the next
				// merge.
				clearRect(compositeCanvas, updateRect);
			}
		}

	}

	public void drawBackground(Canvas canvas) {
		try {
			Paint paint = new Paint();
			paint.setFilterBitmap(true);

			// A background image is drawn unscaled at the origin; otherwise bounds are filled with
			// backgroundColor.
			if (hasBackground) {
				canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
			} else {
				backgroundPaint.setColor(backgroundColor);
				canvas.drawRect(bounds, backgroundPaint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void drawOverlay(Bitmap sourceBitmap, Rect updateRect) {
		// composite the given bitmap and the overlay into the composite bitmap
		if (!updateRect.isEmpty()) {
			// An empty updateRect skips the merge entirely, leaving the composite untouched.
			overlayPaint.setAlpha(layerAlpha);
			overlayPaint.setXfermode(srcOverMode);
			clearRect(compositeCanvas, updateRect);
			compositeCanvas.save();
			compositeCanvas.clipRect(updateRect);
			compositeCanvas.drawBitmap(sourceBitmap, 0, 0, null);
			compositeCanvas.drawBitmap(overlayBitmap, 0, 0, overlayPaint);
			compositeCanvas.restore();
		}
	}

	/**
	 * A running replay is left alone and a paused one resumes by flag alone; only a stopped replay
	 * starts a new thread.
	 */
	public void startReplay(SurfaceHolder holder) {
		if (replayState == 1) {
			return;
		}
		else if (replayState == 2) {
			// resume a paused replay
			replayState = 1;
			return;
		}

		replayState = 1;
		thread = new Thread(new ReplayPaintingThread(this, holder));
		stopping = false;
		thread.start();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Recreates all five bitmaps at the new size, each cleared to transparent; strokes are kept
	 * but not redrawn. Returns true only when all five were created. On failure, fields not yet
	 * reached keep their previous bitmaps. Each ARGB_8888 bitmap needs 4 bytes a pixel: 1080 x
	 * 1920 takes 8,294,400 bytes, about 41.5 MB for all five.
	 */
	public boolean setSize(int width, int height) {
		boolean viable = false;

		try {
			this.width = width;
			this.height = height;
			bounds = new Rect(0, 0, width, height);
			dirtyRect.set(bounds);

			if (mainBitmap != null) {
				mainBitmap.recycle();
				mainBitmap = null;
			}

			mainBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			mainCanvas = new Canvas(mainBitmap);
			clearRect(mainCanvas, bounds);

			if (overlayBitmap != null) {
				overlayBitmap.recycle();
				overlayBitmap = null;
			}
			overlayBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			overlayCanvas = new Canvas(overlayBitmap);
			clearRect(overlayCanvas, bounds);

			if (compositeBitmap != null) {
				compositeBitmap.recycle();
				compositeBitmap = null;
			}
			compositeBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			compositeCanvas = new Canvas(compositeBitmap);
			clearRect(compositeCanvas, bounds);

			if (displayBitmap != null) {
				displayBitmap.recycle();
				displayBitmap = null;
			}
			displayBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			displayCanvas = new Canvas(displayBitmap);
			clearRect(displayCanvas, bounds);

			if (snapshotBitmap != null) {
				snapshotBitmap.recycle();
				snapshotBitmap = null;
			}
			snapshotBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			snapshotCanvas = new Canvas(snapshotBitmap);
			clearRect(snapshotCanvas, bounds);

			viable = true;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viable;
	}

	/**
	 * get the color of the display bitmap at a point, clamped to the painting
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public int getPixel(int x, int y) {
		// Out-of-range points are clamped to the edge: with width 100, x = -5 reads column 0 and x
		// = 130 reads column 99.
		x = Math.min(Math.max(0, x), width - 1);
		y = Math.min(Math.max(0, y), height - 1);
		return displayBitmap.getPixel(x, y);
	}

	public boolean isUnchanged() {
		return this.unchanged;
	}

	/**
	 * Merges the overlay into the canvas inside the layer's area, using the same alpha rule as
	 * applyBrushState.
	 */
	protected void drawLayerMask(Canvas canvas, Layer layer) {
		if (!layer.bounds.isEmpty()) {
			Brush brush = layer.getBrush();
			if (brush != null && brush.smoothing) {
				overlayPaint.setAlpha(brush.alpha);
			} else {
				overlayPaint.setAlpha(255);
			}
			overlayPaint.setXfermode(srcOverMode);
			canvas.save();
			canvas.clipRect(layer.bounds);
			canvas.drawBitmap(overlayBitmap, 0, 0, overlayPaint);
			canvas.restore();
		}
	}

	/**
	 * The CLEAR mode makes the covered pixels fully transparent whatever the paint color. A
	 * NullPointerException, such as from a canvas not yet created, is swallowed. The shared
	 * clearPaint, tmpRectF and tmpPath are reused on each call.
	 */
	protected void clearRect(Canvas canvas, Rect bounds) {
		try {
			clearPaint.setColor(0x00ffffff);
			clearPaint.setStyle(Paint.Style.FILL);
			clearPaint.setXfermode(clearMode);

			tmpRectF.set(bounds);
			tmpPath.reset();
			tmpPath.addRect(tmpRectF, Path.Direction.CW);
			canvas.drawPath(tmpPath, clearPaint);
		} catch (NullPointerException e) {
		}
	}

	public void drawExtra(Canvas canvas) {
	}

	public void setBrushSize(float size) {
		brushSize = size;
	}

	public void setReferenceSize(float refWidth, float refHeight) {
		this.refWidth = refWidth;
		this.refHeight = refHeight;
		// The default size scales with the reference width: 240 gives 5, 480 gives 10.
		brushSize = 5.0f * this.refWidth / 240.0f;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setBackgroundBitmap(Bitmap bitmap) {
		// The previous bitmap is recycled, so callers must not keep using it after replacing it.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		backgroundBitmap = bitmap;
		hasBackground = bitmap != null;
	}

	public void setMatrix(Matrix matrix) {
		this.matrix.set(matrix);
	}

	/**
	 * Grows each side outward, so 3 widens a 10-pixel-wide rect to 16.
	 */
	public void inflateRect(Rect rect, int amount) {
		rect.left -= amount;
		rect.right += amount;
		rect.top -= amount;
		rect.bottom += amount;
	}

	/**
	 * Maps through the view matrix and rounds to whole pixels: a scale of 2 turns (10, 10, 20, 20)
	 * into (20, 20, 40, 40).
	 */
	protected void mapRectTo(Rect source, Rect target) {
		RectF mapped = new RectF(source);
		matrix.mapRect(mapped);
		mapped.round(target);
	}

	public void addLayer(Layer layer) {
		layers.add(layer);
		layerIndex++;
	}

	public void setBrushFilter(BrushFilter filter) {
		brushFilter = filter;
	}

	public void setHasBackground(boolean hasBackground) {
		this.hasBackground = hasBackground;
	}

	/**
	 * With no brush selected (type 16) nothing is created and an empty shared rect is returned.
	 * Otherwise a new brush and layer are built, the layer is appended to layers at once, and its
	 * first point is recorded.
	 */
	public Rect startStroke(float x, float y) {
		Rect result;
		if (brushType == 16) {
			Log.e(tag, "null brush");
			dirtyRect.setEmpty();
			result = dirtyRect;
		} else {
			strokeActive = true;
			clearRedoStack();
			startPoint.x = x;
			startPoint.y = y;
			brush = createBrush();
			currentLayer = new Layer();
			layers.add(currentLayer);
			currentLayer.setBrush(brush);
			currentLayer.addPoint(new StrokePoint(x, y), false);
			dirtyRect.setEmpty();
			applyBrushState(brush);
			result = dirtyRect;
		}
		return result;
	}

	public void setBrushColor(int color) {
		brushColor = color;
	}

	public void drawToMain(Bitmap bitmap) {
		if (bitmap != null) {
			mainCanvas.drawBitmap(bitmap, 0, 0, null);
		}
	}

	public boolean isEmpty() {
		return layers == null || layers.size() == 0;
	}

	/**
	 * Returns null when no stroke is active; otherwise draws one segment toward the point.
	 */
	public Rect moveStroke(float x, float y) {
		return !strokeActive ? null : drawSegment(mainCanvas, currentLayer, brush,
				new StrokePoint(x, y), false, true);
	}

	public void setBrushType(int type) {
		brushType = type;
	}

	/**
	 * Repaints the canvas from background and main bitmap, so the unfinished stroke disappears,
	 * then removes the stroke's layer. Requires an active stroke whose layer is still last in
	 * layers.
	 */
	public void cancelStroke(Canvas canvas) {
		drawBackground(canvas);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		canvas.drawBitmap(mainBitmap, 0, 0, paint);
		clearRect(overlayCanvas, currentLayer.bounds);
		resetCompositing();
		currentLayer.reset();
		layers.remove(layers.size() - 1);
		strokeActive = false;
	}

	/**
	 * Draws the final segment, merges the overlay into the main bitmap and records the stroke for
	 * undo. Returns null when no stroke is active or nothing was drawn.
	 */
	public Rect endStroke(float x, float y) {
		Rect rect = null;
		if (brushType != 16 && strokeActive) {
			lastPoint.x = x;
			lastPoint.y = y;
			// a tap without movement still needs a second point
			if (lastPoint.equals(startPoint)) {
				x += 0.5f;
				y += 0.5f;
			}
			rect = drawSegment(mainCanvas, currentLayer, brush,
					new StrokePoint(x, y), false, false);
			// The overlay must be merged into the main bitmap before it is cleared, or the stroke
			// would be lost.
			drawLayerMask(mainCanvas, currentLayer);
			clearRect(overlayCanvas, currentLayer.bounds);
			resetCompositing();
			// Raised before pushUndo so the entry carries the new stroke's index: the first stroke
			// gets 0.
			layerIndex++;
			unchanged = false;
			pushUndo(currentLayer, layerIndex);
			currentLayer.reset();
			if (rect != null) {
				dirtyRect.set(rect);
			}
			strokeActive = false;
		}
		return rect;
	}

	/**
	 * Recycles every bitmap and drops references; afterwards the object cannot draw again, and
	 * exceptions along the way are only logged.
	 */
	public void release() {
		try {
			Log.i(tag, "deini");
			layers.clear();
			layers = null;
			currentLayer = null;
			recentLayers.clear();
			recentLayers = null;
			clearUndoStack();
			clearRedoStack();
			brushResources.release();
			brushResources = null;
			if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
			context = null;
			mainCanvas = null;
			if (mainBitmap != null && !mainBitmap.isRecycled()) {
				mainBitmap.recycle();
				mainBitmap = null;
			}
			displayCanvas = null;
			if (displayBitmap != null && !displayBitmap.isRecycled()) {
				displayBitmap.recycle();
				displayBitmap = null;
			}
			if (snapshotBitmap != null && !snapshotBitmap.isRecycled()) {
				snapshotBitmap.recycle();
				snapshotBitmap = null;
			}
			snapshotCanvas = null;
			if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
				compositeBitmap.recycle();
				compositeBitmap = null;
			}
			compositeCanvas = null;
			if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
				overlayBitmap.recycle();
				overlayBitmap = null;
			}
			overlayCanvas = null;
			overlayPaint = null;
			brush = null;
			thread = null;
			brightPicker = null;
			darkPicker = null;
			quadCurve.release();
			quadCurve = null;
			listener = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBrushFlags(int flags) {
		brushFlags = flags;
	}

	public void setBrushAlpha(int alpha) {
		brushAlpha = alpha;
	}

	// true for a background image or a dark or strongly saturated background color
	public boolean isBackgroundDark() {
		boolean dark = true;
		if (backgroundBitmap == null) {
			float[] hsv = new float[3];
			Color.colorToHSV(backgroundColor, hsv);
			Log.e(tag, "bk color " + Integer.toHexString(backgroundColor));
			Log.e(tag, "bk color: s " + hsv[1] + " v " + hsv[2]);
			// A color counts as light only when value is at least 0.62 and saturation at most 0.6:
			// white (s 0, v 1) is light, pure red (s 1) is dark, gray 0x808080 (v about 0.5) is
			// dark.
			if (!(hsv[2] < 0.62) && !(hsv[1] > 0.6)) {
				dark = false;
			}
		}
		return dark;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public boolean hasBackground() {
		return hasBackground;
	}

	public Bitmap getBackgroundBitmap() {
		return backgroundBitmap;
	}

	/**
	 * Wipes every bitmap but the display one and all stroke and undo history. Without a background
	 * image, main and snapshot are then filled with the background color.
	 */
	public void clear() {
		clearRect(overlayCanvas, bounds);
		clearRect(mainCanvas, bounds);
		clearRect(snapshotCanvas, bounds);
		clearRect(compositeCanvas, bounds);
		layers.clear();
		recentLayers.clear();
		clearUndoStack();
		clearRedoStack();
		layerIndex = -1;
		if (backgroundBitmap == null) {
			backgroundPaint.setColor(backgroundColor);
			mainCanvas.drawRect(bounds, backgroundPaint);
			snapshotCanvas.drawRect(bounds, backgroundPaint);
		}
	}

	public int getLayerCount() {
		return layers.size();
	}

	public int getFlushInterval() {
		return flushInterval;
	}

	public void increaseFlushInterval() {
		// Each step draws more points between screen flushes, up to 12.
		flushInterval++;
		if (flushInterval > maxFlushInterval) {
			flushInterval = maxFlushInterval;
		}
		onFlushIntervalChanged();
	}

	public void decreaseFlushInterval() {
		if (flushInterval > 1) {
			flushInterval--;
		}
		onFlushIntervalChanged();
	}

	protected void onFlushIntervalChanged() {
	}

	public void pauseReplay() {
		if (replayState == 1) {
			replayState = 2;
		}
	}

	/**
	 * Sets the stopped state and blocks until the replay thread exits, retrying the join after
	 * interrupts. The thread notices the state after its next point.
	 */
	public void stopReplay() {
		boolean waiting = true;
		if (replayState != 4) {
			replayState = 4;
			stopping = true;
			while (waiting) {
				try {
					thread.join();
					waiting = false;
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * Sum of points over all strokes, the denominator of replay progress.
	 */
	protected int countStrokePoints() {
		int total = 0;
		for (Object item : layers) {
			total = ((Layer) item).points.size() + total;
		}
		return total;
	}

	/**
	 * A shallow copy, so redraws that add layers to their brush history leave recentLayers itself
	 * unchanged.
	 */
	protected ArrayList getRecentLayers() {
		ArrayList copy = new ArrayList();
		for (int i = 0; i < recentLayers.size(); i++) {
			copy.add((Layer) recentLayers.get(i));
		}
		return copy;
	}

	/**
	 * Restores the snapshot inside the newest entry's area and redraws all strokes listed before
	 * it, giving the painting as it was before that stroke. The entry moves to the redo stack and
	 * the area is returned for repainting. When no strokes remain, leftover entries are dropped
	 * first, so nothing is restored.
	 */
	public Rect undo() {
		if (layers.size() == 0 && undoStack.size() > 0) {
			undoStack.clear();
			undoCursor = 0;
		}
		if (undoStack.size() != 0) {
			int last = undoStack.size() - 1;
			PaintingLayer state = (PaintingLayer) undoStack.get(last);
			undoStack.remove(last);
			mainCanvas.save();
			mainCanvas.clipRect(state.bounds);
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			// SRC copies snapshot pixels exactly, wiping the undone stroke before earlier strokes
			// are drawn back.
			mainCanvas.drawBitmap(state.bitmap, 0, 0, paint);
			ArrayList recent = getRecentLayers();
			// redraw every stroke of the state except the one being undone
			for (int i = 0; i < state.layers.size() - 1; i++) {
				Layer layer = (Layer) state.layers.get(i);
				drawSegmentOnly(mainCanvas, layer, recent);
			}
			mainCanvas.restore();
			layers.remove(layers.size() - 1);
			layerIndex--;
			redoStack.push(state);
			redoCursor = 0;
			unchanged = false;
			return state.bounds;
		}
		undoCursor--;
		if (undoCursor == -1) {
			Toast.makeText(context, StringResources.no_undo, Toast.LENGTH_SHORT).show();
		}
		return null;
	}

	/**
	 * Mirrors undo: the stroke rejoins layers and its area is rebuilt from the snapshot with every
	 * listed stroke, its own included, then the entry returns to the undo stack.
	 */
	public Rect redo() {
		if (!redoStack.isEmpty()) {
			PaintingLayer state = (PaintingLayer) redoStack.pop();
			layers.add(state.layer);
			layerIndex++;
			mainCanvas.save();
			mainCanvas.clipRect(state.bounds);
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			mainCanvas.drawBitmap(state.bitmap, 0, 0, paint);
			ArrayList recent = getRecentLayers();
			for (int i = 0; i < state.layers.size(); i++) {
				Layer layer = (Layer) state.layers.get(i);
				drawSegmentOnly(mainCanvas, layer, recent);
			}
			mainCanvas.restore();
			undoStack.add(state);
			undoCursor = 0;
			return state.bounds;
		}
		redoCursor--;
		if (redoCursor == -1) {
			Toast.makeText(context, StringResources.no_redo, Toast.LENGTH_SHORT).show();
		}
		return null;
	}

}
