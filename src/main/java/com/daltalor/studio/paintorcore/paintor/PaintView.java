/*
 * Shows a painting on a surface and turns touches into drawing, pinch zoom, panning and
 * eye-dropper color picking, according to the mode field of the hosting Paintor. A
 * painting-to-view matrix and its inverse are kept in step: touches are mapped through the inverse
 * into painting pixels, and drawPainting applies the matrix when it redraws either a damaged
 * rectangle or the whole surface. handleTouch dispatches on the mode: in mode 1 it feeds strokes
 * to the painting, in modes 3 to 5 it rescales or translates the matrix, and in mode 6 it moves a
 * ring cursor whose center pixel becomes the picked color. Drawing happens while holding the
 * surface holder's lock.
 */
package com.daltalor.studio.paintorcore.paintor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.daltalor.studio.painting.Painting;
import com.daltalor.studio.feature.FeatureFlags;

public class PaintView extends SurfaceView implements SurfaceHolder.Callback {
	protected Context context;
	protected Paintor paintor;
	protected String logTag = "PaintView";

	protected Painting painting;
	public Handler handler;

	protected float lastX;
	protected float lastY;
	/**
	 * Static, so setTouchTolerance on any instance changes it for every PaintView. It is measured
	 * in painting pixels, because mode 1 compares painting coordinates.
	 */
	protected static float touchTolerance = 2; // anti finger jitter

	/**
	 * Zoom in tenths: each pinch step scales by new level over old level, so the total scale
	 * relative to the default matrix is zoomLevel/10. The level is clamped to 10..70, which means
	 * seven times at most.
	 */
	protected int zoomLevel = 10;
	protected float dragDx;
	protected float dragDy;
	protected float pivotX = 0;
	protected float pivotY = 0;
	protected int baseZoomLevel;
	protected float pinchStartDistance;
	protected long touchDownTime;

	protected Matrix savedMatrix = new Matrix();
	protected Matrix scratchMatrix = new Matrix();
	protected Matrix defaultMatrix = new Matrix();
	/**
	 * Maps painting coordinates to view coordinates. inverseMatrix must be recomputed after each
	 * change, as resetMatrix, setPaintingDefaultScaleMatrix and the drag and zoom code do.
	 */
	protected Matrix matrix = new Matrix();
	protected Matrix inverseMatrix = new Matrix();
	protected Matrix previousMatrix = new Matrix();

	int[] screenLocation = new int[2];
	float[] pointBuffer = new float[2];
	RectF paintingBounds = new RectF();
	RectF mappedBounds = new RectF();

	public float scale = 1.0f;

	float[] offsetBuffer = new float[2];
	protected static int maxZoom = 70;
	protected static int minZoom = 10;
	protected PointF midPoint = new PointF();
	protected PointF zoomMidPoint = new PointF();

	Rect dirtyRect = new Rect();
	RectF dirtyRectF = new RectF();
	/**
	 * Grows the rect in place by border on each side, so the caller's Rect object changes too.
	 */
	private void expandRect(Rect rect, int border) {
		rect.left -= border;
		rect.right += border;
		rect.top -= border;
		rect.bottom += border;
	}

	protected final int minBrush = 10;
	protected final int maxBrush = 20;

	protected int startZoom = minBrush;

	/**
	 * Returns to the default painting-to-view matrix and refreshes the inverse, so touch mapping
	 * matches what is shown.
	 */
	protected void resetMatrix() {
		matrix.set(defaultMatrix);
		matrix.invert(inverseMatrix); 
	}
	
	/**
	 * moveCursor puts the ring center this far above the touch point, times scale; with scale 1, a
	 * touch at y 400 puts the center at y 330.
	 */
	protected int cursorOffset = 70;
	protected int pickedColor;

	protected int cursorX = 160;
	protected int cursorY = 300;
	protected Rect cursorBounds = new Rect();
	protected Rect redrawBounds = new Rect();
	protected Rect unionBounds = new Rect();
	
	// crosshair and ring of the eye dropper cursor
	int crosshairStroke = 3;
	int crosshairLength = 10;
	int shadowColor = Color.BLACK;
	int cursorPadding = 5;
	int outerRadius = 70;
	int innerRadius = 50;
	int ringWidth = 2;
	protected MaskFilter blurFilter = new BlurMaskFilter(3, BlurMaskFilter.Blur.NORMAL);
	/**
	 * Draws in view coordinates at cursorX, cursorY: a blurred dark crosshair with a sharp white
	 * one over it, then two concentric circles stroked as a blurred shadow and a gray outline, and
	 * last the band between them filled with pickedColor.
	 */
	protected void drawCursor(final Canvas c) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(crosshairStroke * scale);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.DKGRAY);
		p.setMaskFilter(blurFilter);
		
		c.drawLine(cursorX - crosshairLength * scale, cursorY, 
				cursorX + crosshairLength * scale, cursorY, p);
		c.drawLine(cursorX, cursorY - crosshairLength * scale, 
				cursorX, cursorY + crosshairLength * scale, p);

		// draw the crosshair over its shadow
		p.setMaskFilter(null);
		p.setColor(Color.WHITE);
		c.drawLine(cursorX - crosshairLength * scale, cursorY, 
				cursorX + crosshairLength * scale, cursorY, p);
		c.drawLine(cursorX, cursorY - crosshairLength * scale, 
				cursorX, cursorY + crosshairLength * scale, p);
		
		// ring shadow
		Path ring = new Path();
		ring.addCircle(cursorX, cursorY, outerRadius * scale, Path.Direction.CW);
		ring.addCircle(cursorX, cursorY, innerRadius * scale, Path.Direction.CW);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(ringWidth * scale);
		p.setColor(Color.DKGRAY);
		p.setMaskFilter(blurFilter);
		c.drawPath(ring, p);

		// ring outline
		p.setColor(Color.GRAY);
		p.setMaskFilter(null);
		c.drawPath(ring, p);
		
		// fill the ring with the picked color
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(ringWidth * scale);
		p.setColor(pickedColor);
		// EVEN_ODD makes the inside of the inner circle count as outside. Only the band between
		// radius 50 and 70 (times scale) is filled, and the painting stays visible at the center.
		ring.setFillType(Path.FillType.EVEN_ODD);
		c.drawPath(ring, p);
	}
	
	/**
	 * Needs at least two pointers in the event; pointers at (100,200) and (300,400) give
	 * (200,300).
	 */
	protected void computeMidPoint(PointF result, MotionEvent event) {
		float x = (event.getX(0) + event.getX(1)) / 2;
		float y = (event.getY(0) + event.getY(1)) / 2;
		result.set(x, y);
	}

	/**
	 * damage is in painting coordinates; null redraws the whole surface. backgroundOnly draws just
	 * the painting's background. An empty damage rect or a missing main bitmap draws nothing.
	 */
	public void drawPainting(final Rect damage, final boolean backgroundOnly) {
		Canvas c = null;
		synchronized (holder) {
			Bitmap mainBitmap = null;
			try {
				mainBitmap = painting.getMainBitmap();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			if (null == mainBitmap || (damage != null && damage.isEmpty())) {
				return;
			} 

			try {
				if (damage != null) {
					// map the damage rect from painting to view coordinates
					if (! matrix.isIdentity()) {
						dirtyRectF.set(damage);
						matrix.mapRect(dirtyRectF);
						// The mapped rect is truncated to ints, with left and top moved in by one;
						// for example, mapped left 10.7 becomes 11 and right 50.9 becomes 50.
						dirtyRect.left = (int) dirtyRectF.left + 1;
						dirtyRect.right = (int) dirtyRectF.right;
						dirtyRect.top = (int) dirtyRectF.top + 1;
						dirtyRect.bottom = (int) dirtyRectF.bottom;

						// pad the painting damage rect by 2
						expandRect(damage, 2);
					} else {
						dirtyRect.set(damage);
					}
					
					// lockCanvas may hand back a larger dirty area than was asked for; clipping to
					// dirtyRect keeps drawing inside the damaged region.
					c = holder.lockCanvas(dirtyRect);
					c.save();
					c.clipRect(dirtyRect);
					c.setMatrix(matrix);

					if (! backgroundOnly ) {
						painting.render(c, damage, false);
					} else {
						painting.drawBackground(c);
					}
					c.restore();
				} else {
					c = holder.lockCanvas();
					c.save();

					// If the painting size differs from the view, or the matrix leaves part of the
					// view uncovered, the surface is first filled black so old pixels don't show
					// at the edges.
					if (painting.width != getWidth() 
							|| painting.height != getHeight()
							|| clampTranslation(matrix, offsetBuffer)) {
						c.drawARGB(0xff, 0, 0, 0);
					}
					c.setMatrix(matrix);
					if (! backgroundOnly) {
						painting.render(c, null, false);
					} else {
						painting.drawBackground(c);
					}
					c.restore();
				}
				// mode 4 drags, mode 3 zooms
				if (paintor.mode == 4 ||
					paintor.mode == 3) {
					// Drawn after restore, so the bar is in view coordinates and is not zoomed
					// with the painting.
					drawInfoBar(c);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			} finally {
				// The canvas is posted even if drawing failed, because a locked surface must be
				// unlocked before it can be locked again.
				if (c != null) {
					try {
						holder.unlockCanvasAndPost(c);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Maps the view's full rectangle through a freshly inverted matrix, which gives the part of
	 * the painting now on screen, in painting coordinates.
	 */
	protected void computeVisibleRect(RectF r) {
		r.set(new RectF(0, 0, getWidth(), getHeight()));
		Matrix t = new Matrix();
		matrix.invert(t);
		t.mapRect(r);
	}
	
	protected void logTouch(String tag, String msg) {
	}

	protected void toPaintingCoords(final float[] result) {
		inverseMatrix.mapPoints(result);
	}

	/**
	 * Returns false when the move exceeds the tolerance and then updates
	 * the last point; true means the move is ignored as jitter.
	 */
	protected boolean isWithinTolerance(float x, float y) {
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		if (dx > touchTolerance || dy > touchTolerance) {
			lastX = x;
			lastY = y;
			return false;
		} else
			return true;
	}

	/**
	 * Reports whether the mapped painting leaves a gap, and writes into offset the shift that
	 * would close it. x is checked against 0 and the view width, y against 0 and painting.height.
	 * On each axis a later check overwrites an earlier one, and an axis with no gap keeps its old
	 * offset. Example: mapped left 30 gives offset[0] = -30.
	 */
	protected boolean clampTranslation(Matrix m, float offset[]) {
		boolean dirty = false;

		paintingBounds.set(0, 0, painting.width, painting.height);
		m.mapRect(mappedBounds, paintingBounds);
		if (mappedBounds.left > 0) {
			offset[0] = 0 - mappedBounds.left;
			dirty = true;
		}

		if (mappedBounds.right < getWidth()) {
			offset[0] = getWidth() - mappedBounds.right;
			dirty = true;
		}

		if (mappedBounds.top > paintingBounds.top) {
			offset[1] = - mappedBounds.top + paintingBounds.top;
			dirty = true;
		}

		if (mappedBounds.bottom < paintingBounds.bottom) {
			offset[1] = - mappedBounds.bottom + paintingBounds.bottom;
			dirty = true;
		}
		
		return dirty;
	}
	
	/**
	 * Always returns true, so the view keeps receiving the rest of the gesture. While a popup
	 * shows, a touch-down only closes it; while busy, touches are dropped.
	 */
	public boolean handleTouch(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		if (paintor.isPopupShown()) {
			if (action == MotionEvent.ACTION_DOWN) {
				paintor.hidePopup();
			}
			return true;
		}

		if (paintor.isBusy()) {
			return true;
		}

		// This is the absolute screeen position
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();

		// getRawX and getRawY give pointer 0's screen position, so viewX and viewY follow the
		// first finger for every action.
		getLocationOnScreen(screenLocation);
		// the x and y in painting view, when the view is not at top left
		int viewX = rawX - screenLocation[0]; 
		int viewY = rawY - screenLocation[1];

		// mode 1 draws
		if (paintor.mode == 1) {
			pointBuffer[0] = viewX;
			pointBuffer[1] = viewY;
			// Mapping through the inverse matrix makes strokes land on painting pixels at any zoom
			// or pan.
			toPaintingCoords(pointBuffer);
			int x = (int) pointBuffer[0];
			int y = (int) pointBuffer[1];

			int action2 = event.getAction() & MotionEvent.ACTION_MASK;
			if (action2 == MotionEvent.ACTION_DOWN) {
				// The down time is recorded so that a second finger within 1000 ms can turn the
				// stroke into a zoom.
				touchDownTime = System.currentTimeMillis();
				logTouch("touch", "DRAW, single touch down");

				lastX = x;
				lastY = y;

				Rect damage = painting.startStroke((float) x, (float) y);
				paintor.onStrokeStart();
				event.getPointerId(0);

				if (!damage.isEmpty()) {
					drawPainting(damage, false);
				}
			} else if (action2 == MotionEvent.ACTION_MOVE) {
				// Example with tolerance 2: a move from (100,100) to (101,102) is skipped and
				// lastX/lastY stay put. A slow drift therefore builds up until it passes the
				// tolerance.
				if (!isWithinTolerance(x, y)) {
					Rect damage = painting.moveStroke(x, y);
					drawPainting(damage, false);
				}
			} else if (action2 == MotionEvent.ACTION_UP) {
				logTouch("touch", "DRAW, single touch up");
				Rect damage = painting.endStroke(x, y);
				drawPainting(damage, false);
			} else if (action2 == MotionEvent.ACTION_POINTER_DOWN) {
				logTouch("touch", "DRAW->ZOOM, multi touch down");
				// a second finger soon after touch down switches to zoom
				if (paintor.brushStyle != 32 &&
						System.currentTimeMillis() - touchDownTime <= 1000 
						&& FeatureFlags.isEnabled()) {
					drawPainting(null, true);
					paintor.mode = 3;
					// The pivot is fixed at the first midpoint for the whole pinch, and the ratio
					// is measured from the current level.
					pinchStartDistance = spacing(event);
					computeMidPoint(midPoint, event);
					pivotX = midPoint.x;
					pivotY = midPoint.y;
					baseZoomLevel = zoomLevel;
					paintor.onZoomStart();
				}
			}
		} else if (paintor.mode == 3 || paintor.mode == 4
			|| paintor.mode == 5) {
			int action2 = event.getAction() & MotionEvent.ACTION_MASK;
			if (action2 == MotionEvent.ACTION_DOWN) {
				logTouch("touch", "ZOOM_DRAG, single touch down");
				// Any new touch-down in modes 3 to 5 starts a drag, so mode 5 ends at the next
				// touch-down.
				paintor.mode = 4;
				lastX = viewX;
				lastY = viewY;
				event.getPointerId(0);
			} else if (action2 == MotionEvent.ACTION_UP) {
				logTouch("touch", "ZOOM_DRAG, single touch up");
			} else if (action2 == MotionEvent.ACTION_MOVE) {
				if (paintor.mode == 4) {
					logTouch("touch", "ZOOM_DRAG, drag move");
					if (zoomLevel != 1) {
						dragDx = viewX - lastX;
						dragDy = viewY - lastY;

						previousMatrix.set(matrix);
						previousMatrix.postTranslate(dragDx, dragDy);
						matrix.postTranslate(dragDx, dragDy);

						// at the default zoom level snap back to the default matrix
						if (zoomLevel == 10){
							// This discards the translation just applied, so at the default zoom
							// the view cannot be panned.
							resetMatrix();
						}

						// The inverse is refreshed after each change so the next stroke maps
						// correctly.
						matrix.invert(inverseMatrix);
						lastX = viewX;
						lastY = viewY;
						drawPainting(null, false);
					}
				} else if (paintor.mode == 3) {
					logTouch("touch", "ZOOM_DRAG, zoom move");
					try {
						// If reading pointer 1 throws IllegalArgumentException, the catch keeps
						// the level at baseZoomLevel.
						float x = event.getX(0) - event.getX(1);
						float y = event.getY(0) - event.getY(1);
						float spacing = FloatMath.sqrt(x * x + y * y);
						computeMidPoint(zoomMidPoint, event);
						float zoomDeltaSpacing = spacing - pinchStartDistance;
						// The change in spacing is limited to ±50 scaled pixels, so one move
						// changes the level by at most 5.
						zoomDeltaSpacing = Math.min(50.0f * scale, zoomDeltaSpacing);
						zoomDeltaSpacing = Math.max(- 50.0f * scale, zoomDeltaSpacing);
						// Example: scale 1.5, pinchStartDistance 200 and spacing 245 give
						// (int)(45/10/1.5) = 3 steps. A base of 10 becomes 13, and the reference
						// moves to 245. Truncation toward zero means small shrinks of under one
						// step give 0.
						zoomLevel = (int) (zoomDeltaSpacing / 10 / scale) + baseZoomLevel;
						// The reference moves only by the steps taken, so a slow pinch adds up.
						pinchStartDistance += (zoomLevel - baseZoomLevel) * 10 * scale;
					} catch (IllegalArgumentException e){
						zoomLevel = baseZoomLevel;
					}

					if (zoomLevel > maxZoom) {
						zoomLevel = maxZoom;
					}

					if (zoomLevel < minZoom) {
						zoomLevel = minZoom;
					}

					previousMatrix.set(matrix);
					// Scaling by new level over old level about the fixed pivot keeps the total
					// scale at zoomLevel/10; going from 13 to 15 scales the matrix by 15/13.
					previousMatrix.postScale(1.0f * zoomLevel / baseZoomLevel, 1.0f * zoomLevel / baseZoomLevel, 
						pivotX, pivotY);
					matrix.set(previousMatrix);
					// at the default zoom level snap back to the default matrix
					if (zoomLevel == 10){
						resetMatrix();
					}

					matrix.invert(inverseMatrix);
					drawPainting(null, false);
					
					// The new level becomes the base for the next move, so each move scales only
					// by its own step.
					baseZoomLevel = zoomLevel;
					lastX = viewX;
					lastY = viewY;
				}
			} else if (action2 == MotionEvent.ACTION_POINTER_DOWN) {
				logTouch("touch", "ZOOM_DRAG, multi touch down");
				paintor.mode = 3;
				pinchStartDistance = spacing(event);
				computeMidPoint(midPoint, event);
				pivotX = midPoint.x;
				pivotY = midPoint.y;
				baseZoomLevel = zoomLevel;
			} else if (action2 == MotionEvent.ACTION_POINTER_UP) {
				logTouch("touch", "ZOOM_DRAG, multi touch up");
				paintor.mode = 4;
				// When the first finger lifts, the drag resumes from the remaining finger's
				// position, and the next delta is measured from there.
				if (event.getActionIndex() == 0) {
					int x = (int) event.getX(1);
					int y = (int) event.getY(1);
					lastX = x;
					lastY = y;
				}
			}
		} else if (paintor.mode == 6) {
			// mode 6 picks a color with the eye dropper
			int action2 = event.getAction() & MotionEvent.ACTION_MASK;
			if (action2 == MotionEvent.ACTION_DOWN) {
				logTouch("touch", "EYE DROPPER, single touch down");
			} else if (action2 == MotionEvent.ACTION_MOVE) {
				// The picked color is the pixel under the ring center, cursorOffset above the
				// finger, not the pixel under the finger.
				moveCursor(viewX, viewY);
				redrawCursor();
			} else if (action2 == MotionEvent.ACTION_UP) {
				// Lifting the finger commits pickedColor and leaves dropper mode; message 0xfe is
				// posted to handler after 250 ms.
				paintor.setEyeDropperMode(false);
				paintor.setColor(pickedColor);
				handler.sendEmptyMessageDelayed(0xfe, 250);
			}
		} 

		return true;
	}

	/**
	 * Pointers at (0,0) and (30,40) give 50.
	 */
	protected float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Sets redrawBounds to the new ring bounds joined with the previous ones, so the old ring is
	 * erased too; unionBounds then remembers the new bounds. On the first move unionBounds is
	 * empty, and union leaves just the new bounds. The color is read at the cursor center mapped
	 * into painting coordinates.
	 */
	protected void moveCursor(float pointX, float pointY) {
		cursorX = (int) pointX;
		cursorY = (int) (pointY - cursorOffset * scale);

		// With scale 1, radius 70 and padding 5, a cursor at (160,230) gets bounds x 85..235 and y
		// 155..305.
		cursorBounds.left = (int) (cursorX - (outerRadius + cursorPadding) * scale);
		cursorBounds.right = (int) (cursorX + (outerRadius + cursorPadding) * scale);
		cursorBounds.top =  (int) (cursorY - (outerRadius + cursorPadding) * scale);
		cursorBounds.bottom = (int) (cursorY + (outerRadius + cursorPadding) * scale);
		redrawBounds.set(cursorBounds);
		redrawBounds.union(unionBounds);

		unionBounds.set(cursorBounds);
		pointBuffer[0] = cursorX;
		pointBuffer[1] = cursorY;
		inverseMatrix.mapPoints(pointBuffer);
		pickedColor = painting.getPixel((int) pointBuffer[0], (int) pointBuffer[1]);
	}

	float infoBarTop, infoBarLeft;
	float infoBarRight, infoBarOffsetX;
	float infoBarOffsetY, infoBarWidth;
	float infoBarHeight, infoBarInnerHeight;
	float trackStart, trackEnd; 
	float trackTop, trackHeight;
	float trackLength; 
	float markerSize;
	float overviewTop, overviewLeft;
	float overviewScale;
	/**
	 * Draws in view coordinates a translucent bar with a zoom track and a triangle marking the
	 * level. It also draws a one-sixth-size overview at the top right that shows the painting and,
	 * in red, the part now visible.
	 */
	protected void drawInfoBar(Canvas c) {
		setInfoBarLayout(scale);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setARGB(0x78, 0x00, 0x00, 0x00);
		
		c.save();
		c.translate(infoBarLeft, infoBarTop);
		c.drawRoundRect(new RectF(0.0f, 0.0f, infoBarWidth, infoBarHeight), 5.0f, 5.0f, p);
		c.restore();

		p.setARGB(220, 250, 250, 250);
		c.save();
		c.translate(infoBarLeft, infoBarTop);
		c.translate(trackStart, trackTop);
		c.drawRoundRect(new RectF(0.0f, 0.0f, (trackEnd - trackStart), trackHeight), trackHeight / 3, trackHeight / 3, p);

		Path triangle = new Path();
		triangle.moveTo(0.0f, 0.0f);
		triangle.lineTo(-markerSize / 2, markerSize);
		triangle.lineTo( markerSize / 2, markerSize);
		triangle.close();
		// The marker sits at (zoomLevel - minZoom)/(maxZoom - minZoom) of the track, so level 40
		// is halfway, since (40-10)/60 = 0.5.
		c.translate(1.0f * (zoomLevel - minZoom) /( maxZoom - minZoom) * trackLength, trackHeight);
		p.setStyle(Paint.Style.FILL);
		c.drawPath(triangle, p);
		c.restore();
		
		// draw the overview of the painting
		c.save();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		c.translate(overviewLeft, overviewTop);
		c.scale(overviewScale, overviewScale);
		p.setARGB(120, 80, 80, 80);
		// darker frame around the overview
		c.drawRect(-40, -40, viewWidth + 40, viewHeight + 40, p);
		p.setARGB(180, 200, 200, 200);
		c.drawRect(0, 0, viewWidth, viewHeight, p);
		c.save();
		// The bitmap and the visible rect are both drawn after concatenating painting.matrix, so
		// the red rect, which is in painting coordinates, lines up with the bitmap.
		c.concat(painting.matrix);
		c.drawBitmap(painting.getMainBitmap(), 0, 0, null);
		painting.drawExtra(c);
		RectF visibleRect = new RectF();
		computeVisibleRect(visibleRect);
		p.setARGB(180, 255, 100, 100);
		c.drawRect(visibleRect, p);
		c.restore();
		c.restore();
	}

	/**
	 * ECLAIR is API level 5, where multi-pointer MotionEvent calls appear; below it, onTouchEvent
	 * ignores touches.
	 */
	protected boolean isMultiTouchSupported() {
		int sdkVersion = Build.VERSION.SDK_INT;
		return sdkVersion >= Build.VERSION_CODES.ECLAIR;
	}

	/**
	 * It does not redraw by itself.
	 */
	public void resetView(){
		this.zoomLevel = 10;
		this.dragDx = 0;
		this.dragDy = 0;
		resetMatrix();
	}

	public void updateCursor() {
		try {
			// cursorOffset is added back because moveCursor subtracts it, so the cursor stays put
			// (up to int truncation) while its color and bounds are refreshed.
			moveCursor(cursorX, cursorY + cursorOffset * scale);
			redrawCursor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works only in mode 6: it repaints the painting under redrawBounds, then draws the cursor on
	 * top in view coordinates after the restore.
	 */
	protected void redrawCursor() {
		synchronized (holder) {
			if (painting.getMainBitmap() != null && paintor.mode == 6) {
				try {
					Canvas c = holder.lockCanvas(redrawBounds);
					c.save();
					c.clipRect(redrawBounds);
					c.setMatrix(matrix);
					painting.render(c, redrawBounds, false);
					c.restore();
					drawCursor(c);
					holder.unlockCanvasAndPost(c);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Redraws the whole surface through the holder; the canvas passed in is not used.
		drawPainting(null, false);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, 
			final int oldw, final int oldh) {
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean result = true;

		// Exceptions and Errors from touch handling are printed and swallowed, and the event still
		// counts as handled.
		try {
			if (isMultiTouchSupported()) {
				result = handleTouch(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Example with width 600 and scale 1: the bar spans x 20..390 (width 370), and the track runs
	 * 10..360, a length of 350. The width math uses integer division, so 1000*2/3 gives 666.
	 */
	protected void setInfoBarLayout(float scale) {
		// info bar params
		if (paintor.landscape) {
			infoBarTop = 20.0f * scale;
			infoBarLeft = 20.0f * scale;
		} else {
			infoBarTop = 20.0f * scale;
			infoBarLeft = 20.0f * scale;;
		}
		infoBarRight = this.getWidth() * 2/3 - 10.0f * scale;
		infoBarOffsetX = 0;
		infoBarOffsetY = 0;
		infoBarWidth = infoBarRight - infoBarLeft; 
		infoBarHeight = 30.0f * scale;
		infoBarInnerHeight = infoBarHeight;
		trackStart = 10.0f * scale; // gap
		trackEnd = infoBarWidth - 10.0f * scale; // knob end position 
		trackTop = infoBarInnerHeight / 3;
		trackHeight = 6.0f * scale;
		trackLength = trackEnd - trackStart;
		markerSize = 10.0f * scale;
		
		// overview params
		overviewScale = 1.0f/6;
		overviewTop = infoBarTop;
		// Five sixths of the width less 50/6; width 600 gives about 491.7.
		overviewLeft = this.getWidth() * (1 - overviewScale) - 50 * overviewScale; // width 50 is white space 
	};
	
	public SurfaceHolder holder;
	public PaintView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		holder = getHolder();
		holder.addCallback(this);

		this.context = context;
		// The context must be a Paintor, since it is cast here. Registering as the holder callback
		// is what triggers the surfaceCreated and surfaceChanged redraws.
		paintor = (Paintor)context;
		setFocusable(true);
	}

	public void setPainting(final Painting painting) {
		this.painting = painting;
	}
	
	/**
	 * The values are copied into defaultMatrix, and resetMatrix and the level-10 snap return to
	 * them.
	 */
	public void setPaintingDefaultScaleMatrix(final Matrix defaultMatrix) {
		this.defaultMatrix.set(defaultMatrix);
		this.matrix.set(defaultMatrix);
		this.matrix.invert(inverseMatrix);
	}
	
	public void setTouchTolerance(final float touchTolerance) {
		PaintView.touchTolerance = touchTolerance;
	}

	@Override
	public void surfaceChanged(final SurfaceHolder surfaceHolder, 
			final int format, final int width, final int height) {
		Log.i(logTag, "On surfaceChanged");
		drawPainting(null, false);
	}

	@Override
	public void surfaceCreated(final SurfaceHolder surfaceHolder) {
		Log.i(logTag, "On surfaceCreated");
		int w = this.getWidth();
		int h = this.getHeight();

		// start with the cursor in the middle of the view
		cursorX = w/2;
		cursorY = h/2;
		drawPainting(null, false); 
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
		// Only notifies the Paintor; a failure is printed, not rethrown.
		try {
			paintor.onSurfaceDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
