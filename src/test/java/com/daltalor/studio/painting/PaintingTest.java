/*
 * Tests the Painting engine on a 200 by 200 canvas with a black background. Strokes go straight
 * through startStroke, moveStroke and endStroke, and results are read from the main bitmap. The
 * tests cover ink and the stored type for each panel style, erasing with the background colour,
 * undo and redo of layers, replay on a thread that reports to a Handler, left-right mirrored
 * stamps, and undo after a cancelled stroke or with brush type 16 set. painting() repeats one
 * setup order for every test: size, then brush filter and background, then clear, then flags.
 */
package com.daltalor.studio.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.daltalor.studio.brush4.PaintState;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingTest {
    /**
     * Every pixel check compares against this exact int, alpha included.
     */
    private static final int BG = Color.BLACK;
    // the 26 styles of the brush panel, and 1361 that replaces 1105 on light backgrounds
    private static final int[] PANEL = { 130, 39, 272, 51, 53, 129, 268, 785, 512, 81, 608, 40, 96,
            784, 528, 624, 266, 262, 1026, 1025, 1030, 1029, 1028, 1027, 131, 1105, 1361 };

    // as Paintor and KidooPaintor set it up: size, PaintState, background, random-colour mode 6
    private static Painting painting() {
        Painting p = new Painting(RuntimeEnvironment.getApplication());
        p.setSize(200, 200);
        p.setBrushFilter(new PaintState());
        p.setBackgroundColor(BG);
        p.clear();
        p.setBrushFlags(6);
        return p;
    }

    // a zigzag between y-20 and y+20, from x 20 to 180
    private static void zigzag(Painting p, int style, float y) {
        p.setBrushType(style);
        p.startStroke(20, y);
        for (int x = 40; x < 180; x += 20) {
            // x runs 40, 60, ... 160, which is seven moves. x/20 gives 2 to 8, so even steps go to
            // y-20 and odd steps to y+20. For y 100 the points are (40,80), (60,120) ... (160,80),
            // and the stroke ends at (180,100).
            p.moveStroke(x, y + ((x / 20) % 2 == 0 ? -20 : 20));
        }
        p.endStroke(180, y);
    }

    // a straight stroke in eight steps
    private static void line(Painting p, int style, float x0, float y0, float x1, float y1) {
        p.setBrushType(style);
        p.startStroke(x0, y0);
        for (int i = 1; i < 8; i++) {
            // The arithmetic is in float because x0 and y0 are floats, so the points are not
            // truncated. From 20 to 180 the moves land at 40, 60 ... 160, and endStroke at 180
            // closes eight equal steps.
            p.moveStroke(x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8);
        }
        p.endStroke(x1, y1);
    }

    private static int pixel(Painting p, int x, int y) {
        return p.getMainBitmap().getPixel(x, y);
    }

    @Test
    public void everyPanelStyleDrawsAlongItsPathAndIsStoredWithItsType() {
        for (int style : PANEL) {
            Painting p = painting();
            zigzag(p, style, 100);
            Bitmap b = p.getMainBitmap();
            int changed = 0;
            // Rows 60 to 139 cover the zigzag's span of 80 to 120 plus 20 px on each side. Any
            // pixel that is not BG counts.
            for (int y = 60; y < 140; y++) {
                for (int x = 0; x < 200; x++) {
                    if (b.getPixel(x, y) != BG) {
                        changed++;
                    }
                }
            }
            // Each style must change more than 20 of the 16000 scanned pixels, and the message
            // names the style that failed.
            assertTrue("style " + style + " drew " + changed, changed > 20);
            // Each style gets a fresh Painting, so layer 0 is the zigzag just drawn.
            assertEquals(style, p.getLayers().get(0).brushState.type);
        }
    }

    @Test
    public void eraserBringsBackTheBackground() {
        Painting p = painting();
        // Style 81 gives a plain visible stroke along y 100.
        line(p, 81, 20, 100, 180, 100);
        assertNotEquals(BG, pixel(p, 100, 100));
        // the painter's eraser: style 112, size 30, the background colour
        p.setBrushSize(30);
        p.setBrushColor(BG);
        // The eraser retraces the same line, so pixel (100,100) lies under both strokes.
        line(p, 112, 20, 100, 180, 100);
        assertEquals(BG, pixel(p, 100, 100));
    }

    @Test
    public void undoRemovesTheLastStrokeAndRedoBringsItBack() {
        Painting p = painting();
        line(p, 81, 20, 100, 180, 100);
        int first = pixel(p, 100, 100);
        line(p, 81, 100, 20, 100, 180);
        int crossing = pixel(p, 100, 100);
        int second = pixel(p, 100, 150);
        // (100,100) is where the horizontal and vertical strokes cross, and the second stroke must
        // have changed its colour.
        assertNotEquals(first, crossing);

        // the crossing is restored to the first stroke, the rest of the second to the background
        p.undo();
        // Undo must restore the crossing to the first stroke's colour and the vertical-only point
        // (100,150) to the background, leaving one layer.
        assertEquals(first, pixel(p, 100, 100));
        assertEquals(BG, pixel(p, 100, 150));
        assertEquals(1, p.getLayerCount());

        p.redo();
        // Redo must bring back exactly the earlier pixels at both points, not just some ink.
        assertEquals(second, pixel(p, 100, 150));
        assertEquals(crossing, pixel(p, 100, 100));
        assertEquals(2, p.getLayerCount());
    }

    @Test
    public void replayReportsProgressThenEndAndRedrawsTheStrokes() throws Exception {
        Painting p = painting();
        line(p, 81, 20, 50, 180, 50);
        zigzag(p, 53, 150);
        final ArrayList<Integer> messages = new ArrayList<Integer>();
        // The handler records only msg.what. Messages posted to the main looper arrive only when
        // the looper is idled.
        p.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });

        p.startReplay(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
        // join waits up to 10 s for the replay thread. Idling afterwards delivers every message it
        // posted.
        p.thread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();

        // The first what-code must be 238 and the last 255, with any others in between.
        assertEquals(238, (int) messages.get(0));
        assertEquals(255, (int) messages.get(messages.size() - 1));
        // p.getPixel reads the replayed picture. (100,10) is far from both strokes and stays
        // background, (100,50) on the line matches the main bitmap, and (100,150) on the zigzag
        // has ink.
        assertEquals(BG, p.getPixel(100, 10));
        assertEquals(pixel(p, 100, 50), p.getPixel(100, 50));
        assertNotEquals(BG, p.getPixel(100, 150));
    }

    @Test
    public void mirroredStampsMatchTheStampsTheyMirror() {
        Painting p = painting();
        // Flags 1 replace the mode 6 that painting() set.
        p.setBrushFlags(1);
        // mode 2 mirrors left and right: the stamps on the left half get their copies on the right
        p.mirrorMode = 2;
        // The stroke from (20,60) to (80,140) stays left of x 100, so any ink on the right half
        // comes from mirroring.
        line(p, 131, 20, 60, 80, 140);
        int left = 0, right = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (pixel(p, x, y) != BG) {
                    if (x < 100) {
                        left++;
                    } else {
                        right++;
                    }
                }
            }
        }
        // left must exceed 100 so a real stroke was drawn. The halves must then agree within
        // left/20 in integer division: 400 left pixels allow 380 to 420 on the right.
        assertTrue(left + " left, " + right + " right",
                left > 100 && Math.abs(left - right) <= left / 20);
    }

    @Test
    public void redoDrawsAStampStrokeAsItWasDrawn() {
        Painting p = painting();
        p.setBrushFlags(1);
        p.setBrushType(131);
        // one segment, so redo builds the same curve as the stroke just drawn
        p.startStroke(50, 100);
        p.endStroke(150, 100);
        // A copy is kept because getMainBitmap is read again after undo and redo, and sameAs
        // compares this snapshot with what it holds then.
        Bitmap drawn = p.getMainBitmap().copy(Bitmap.Config.ARGB_8888, false);
        p.undo();
        p.redo();
        assertTrue(drawn.sameAs(p.getMainBitmap()));
    }

    @Test
    public void undoWithNoBrushSelectedRedrawsTheStrokesBefore() {
        Painting p = painting();
        line(p, 81, 20, 100, 180, 100);
        int first = pixel(p, 100, 100);
        line(p, 81, 100, 20, 100, 180);
        // Type 16 is set just before undo, and undo must still redraw the earlier stroke at
        // (100,100).
        p.setBrushType(16);
        p.undo();
        assertEquals(first, pixel(p, 100, 100));
    }

    @Test
    public void touchesAfterACancelledStrokeAreNotRecordedForUndo() {
        Painting p = painting();
        line(p, 81, 20, 100, 180, 100);
        p.startStroke(100, 20);
        p.moveStroke(100, 60);
        // cancelStroke gets a separate 200 by 200 canvas, not the painting's own bitmap.
        p.cancelStroke(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // These touches come after the cancel with no new startStroke, and they must not form a
        // layer.
        p.moveStroke(100, 120);
        p.endStroke(100, 180);
        // undo takes back the stroke before the cancelled one
        p.undo();
        assertEquals(BG, pixel(p, 100, 100));
        // Zero layers and a background pixel show that nothing from the cancelled stroke or the
        // later touches was recorded, so undo removed the horizontal line.
        assertEquals(0, p.getLayerCount());
    }
}
