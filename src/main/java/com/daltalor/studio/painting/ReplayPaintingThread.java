/*
 * Redraws every stored stroke from scratch into the painting's display bitmap, with brushes
 * rebuilt from each layer's saved state, and shows the changed regions on the surface in batches.
 * It works directly on Painting's fields: it reads layers, flushInterval, replayState and matrix,
 * and writes replaying, dirtyRect, compositing and replayState. Painting.pauseReplay and
 * stopReplay only change replayState, which the loop polls after each point. On every exit,
 * finally sets the stopped state and queues message 255.
 */
package com.daltalor.studio.painting;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Message;
import android.view.SurfaceHolder;

import com.daltalor.studio.brush.Brush;
import com.daltalor.studio.stroke.Layer;
import com.daltalor.studio.stroke.StrokePoint;

import java.util.ArrayList;

// replays every stored stroke onto the surface, reporting progress to the handler
public class ReplayPaintingThread implements Runnable {

		/**
		 * The surface canvas currently locked, held only between a lock and its unlock.
		 */
		private Canvas canvas;
		final Painting painting;
		private SurfaceHolder holder;

		public ReplayPaintingThread(Painting painting, SurfaceHolder holder) {
			this.painting = painting;
			this.holder = holder;
		}

		@Override
		public void run() {
			try {
				// message 238 reports progress in arg1, 255 signals the end
				Message message = Message.obtain();
				try {
					message.what = 238;
					message.arg1 = 0;
					// dispatchMessage runs the handler's callback at once on this thread; the same
					// message object is reused for every report.
					painting.handler.dispatchMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}

				Rect segmentRect = new Rect();
				Rect updateRect = new Rect();
				Rect flushRect = new Rect();

				painting.replaying = true;

				// The display bitmap is reset to background alone before any stroke is redrawn.
				painting.dirtyRect.set(0, 0, painting.width, painting.height);
				painting.clearRect(painting.displayCanvas, painting.bounds);

				painting.clearRect(painting.overlayCanvas, painting.bounds);

				painting.drawBackground(painting.displayCanvas);

				// The first frame locks the whole surface, fills it black and shows the
				// background-only display bitmap.
				canvas = holder.lockCanvas(null);
				if (canvas != null) {
					canvas.drawARGB(0xff, 0x00, 0x00, 0x00);

					canvas.setMatrix(painting.matrix);
					painting.render(canvas, painting.bounds, true);
					holder.unlockCanvasAndPost(canvas);
				}

				int layerCount = painting.layers.size();
				if (layerCount == 0) {
					// With no strokes, the finally block still marks the replay stopped and sends
					// 255, but no 100 report is sent.
					return;
				}

				// Given to every rebuilt brush as its history, growing by one layer per stroke.
				ArrayList replayLayers = new ArrayList();
				int pointsSinceFlush = 0;
				int totalPoints = painting.countStrokePoints();
				int drawnPoints = 0;

				for (int s = 0; s < layerCount; s++) {
					Layer layer = painting.layers.get(s);

					Layer replayLayer = new Layer();
					replayLayers.add(replayLayer);

					Brush brush = Brush.createBrush(layer.getBrushType(), painting.brushFilter);
					brush.setResources(painting.brushResources);

					if (painting.brushFilter != null) {
						painting.brushFilter.attach(brush);
					}

					replayLayer.setBrush(brush);
					brush.setPressure(painting.density);
					brush.history = replayLayers;
					brush.setMirror(layer.brushState.mirrorMode, painting.width, painting.height);

					// start point
					StrokePoint startPoint = layer.points.get(0);
					layer.brushState.applyTo(brush);
					brush.setCurve(painting.quadCurve);

					brush.onStrokeEnd();

					replayLayer.addPoint(startPoint, true);
					painting.applyBrushState(brush);

					for (int i = 1; i < layer.points.size(); i++) {
						StrokePoint strokePoint = layer.points.get(i);

						brush.setParams(strokePoint.values);

						Rect calcRect;
						if (i < layer.points.size() - 1) {
							// Between flushes, once the brush reports strokeStarted, points go
							// through drawSegmentDirect; the point that completes a batch and the
							// final point use drawSegment.
							if (brush.strokeStarted && pointsSinceFlush < painting.flushInterval) {
								calcRect = painting.drawSegmentDirect(painting.displayCanvas, replayLayer,
										brush, strokePoint, true, true);
							} else {
								calcRect = painting.drawSegment(painting.displayCanvas, replayLayer,
										brush, strokePoint, true, true);
							}
						} else {
							calcRect = painting.drawSegment(painting.displayCanvas, replayLayer,
									brush, strokePoint, true, false);
							painting.drawLayerMask(painting.displayCanvas, replayLayer);
							painting.clearRect(painting.overlayCanvas, replayLayer.bounds);
						}

						segmentRect.set(calcRect);
						segmentRect.intersect(painting.bounds);

						updateRect.union(segmentRect);

						pointsSinceFlush++;

						// Pushes the changes to the screen every flushInterval + 1 points and at
						// the end of each stroke. The locked screen area is the dirty rectangle,
						// grown by a 3-pixel margin, mapped through the view matrix.
						if (pointsSinceFlush > painting.flushInterval || i == layer.points.size() - 1) {
							updateRect.intersect(painting.bounds);

							painting.inflateRect(updateRect, 3);
							painting.mapRectTo(updateRect, flushRect);

							canvas = holder.lockCanvas(flushRect);
							if (canvas != null) {
								canvas.save();
								canvas.setMatrix(painting.matrix);
								painting.render(canvas, updateRect, true);

								canvas.restore();

								holder.unlockCanvasAndPost(canvas);
							}

							updateRect.setEmpty();
							flushRect.setEmpty();

							drawnPoints = pointsSinceFlush + drawnPoints;
							// For example, 30 points drawn out of 120 gives 25. totalPoints is
							// more than zero whenever this line runs, because points exist.
							int percent = drawnPoints * 100 / totalPoints;
							message.what = 238;
							message.arg1 = percent;
							painting.handler.dispatchMessage(message);

							pointsSinceFlush = 0;

							try {
								// Each flush pauses 20 ms, so a larger flushInterval draws more
								// points per pause and replays faster.
								Thread.sleep(20L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						// After the stroke's last point its compositing state is reset, so the
						// next stroke's applyBrushState starts fresh.
						if (i == layer.points.size() - 1) {
							painting.drawLayerMask(painting.displayCanvas, replayLayer);
							painting.clearRect(painting.overlayCanvas, replayLayer.bounds);
							painting.resetCompositing();

							replayLayer.reset();
						}

						// wait while paused, leave when stopped
						while (painting.replayState != 1) {
							if (painting.replayState == 4) {
								try {
									canvas = holder.lockCanvas(null);

									painting.compositing = false;
									painting.clearRect(painting.overlayCanvas, painting.bounds);

									if (canvas != null) {
										canvas.setMatrix(painting.matrix);
										painting.render(canvas, painting.bounds, false);

										holder.unlockCanvasAndPost(canvas);
									}

									return;
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
									return;
								} catch (Exception e) {
									e.printStackTrace();
									return;
								}
							}
							if (painting.replayState == 2) {
								try {
									Thread.sleep(50L);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				// Reached only after every stroke is drawn.
				message.what = 238;
				message.arg1 = 100;
				painting.handler.dispatchMessage(message);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			finally {
				painting.replayState = 4;
				
				painting.handler.sendEmptyMessage(255);
			}
		}
	}
