/*
 * Tests the KidooPaintor drawing screen, opened with the doodle-canvas action. The tests drive its
 * canvas with raw touch events and click buttons in its menu and brush grids by their tag. They
 * check entry from the preface screen, brush choice kept across a restart, the ad bar hidden on
 * first resume, and a texture style on a large xxhdpi screen. They also check the new-canvas
 * confirmation, the undo and redo icons, movie replay, shake to clear, the colour picker round
 * trip and the eye dropper.
 */
package com.daltalor.studio.paintor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daltalor.studio.ads.AdTimer;
import com.daltalor.studio.advancecolorpicker.ColorPickerActivity;
import com.daltalor.studio.paintorcore.Drawables;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.paintor.Paintor;
import com.daltalor.studio.preface2.PrefaceActivity;
import com.joy.child.draw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KidooPaintorTest {

    private static ActivityController<KidooPaintor> open() {
        Intent i = new Intent(Paintor.ACTION_DOODLE_CANVAS);
        return Robolectric.buildActivity(KidooPaintor.class, i).setup();
    }

    private static void touch(KidooPaintor a, int action, float x, float y) {
        // Calling onTouchEvent directly skips dispatchTouchEvent, so no OnTouchListener on the
        // view sees these events.
        a.findViewById(Ids.my_canvas).onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void stroke(KidooPaintor a) {
        // The stroke runs diagonally from (100,100) through (150,150) to (200,200), and the up
        // repeats the last point.
        touch(a, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a, MotionEvent.ACTION_MOVE, 150, 150);
        touch(a, MotionEvent.ACTION_MOVE, 200, 200);
        touch(a, MotionEvent.ACTION_UP, 200, 200);
    }

    private static Bitmap copy(KidooPaintor a) {
        // The copy is an immutable snapshot, while the live bitmap keeps changing as strokes are
        // drawn.
        return a.painting.getMainBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    private static void clickIn(Activity a, int rowId, int tag) {
        ViewGroup row = (ViewGroup) a.findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Tags are compared as Integer objects, so a child with another tag type or no tag
            // never matches. Every matching child is clicked, and if none matches nothing happens.
            if (Integer.valueOf(tag).equals(row.getChildAt(i).getTag())) {
                row.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void doodleOnCanvasOpensThePainterAndAFingerDraws() {
        PrefaceActivity preface = Robolectric.setupActivity(PrefaceActivity.class);
        preface.findViewById(Ids.preface_button_doodle_on_canvas).performClick();
        Intent intent = shadowOf(preface).getNextStartedActivity();
        // targetActivity is set only for an activity alias, so this shows the started component is
        // an alias that points to KidooPaintor.
        ActivityInfo info = preface.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(KidooPaintor.class.getName(), info.targetActivity);

        KidooPaintor a = Robolectric.buildActivity(KidooPaintor.class, intent).setup().get();
        Bitmap blank = copy(a);
        stroke(a);
        assertEquals(1, a.painting.getLayerCount());
        assertFalse(blank.sameAs(a.painting.getMainBitmap()));
    }

    @Test
    public void brushIconSetsTheStyleWhichSurvivesARestart() throws Exception {
        ActivityController<KidooPaintor> c = open();
        KidooPaintor a = c.get();
        View panel = a.findViewById(R.id.brush_panel);
        // The brush icon opens the panel, and choosing style 81 both sets the brush type and
        // closes the panel.
        clickIn(a, Ids.menu_icon_grid, R.drawable.btn_brush);
        assertEquals(View.VISIBLE, panel.getVisibility());
        clickIn(a, R.id.brush_grid, 81);
        assertEquals(81, a.painting.brushType);
        assertEquals(View.GONE, panel.getVisibility());

        // totalUseTime is static. After a 50 ms sleep and pause, stop, destroy, it must have grown
        // by at least the time the activity was open.
        long used = Paintor.totalUseTime;
        Thread.sleep(50);
        c.pause().stop().destroy();
        assertTrue(Paintor.totalUseTime - used >= 50);
        // A new activity built afterwards starts with type 81, so the choice outlives the first
        // instance.
        assertEquals(81, open().get().painting.brushType);
    }

    @Test
    public void adBarStaysGoneOnAFirstResumeWithTheBannerTimerUnseeded() {
        // The static timestamp is reset before the activity is created.
        AdTimer.lastBannerShown = 0;
        assertEquals(View.GONE, open().get().findViewById(Ids.ad_bar).getVisibility());
    }

    /**
     * 411 by 891 dp at xxhdpi, three times scale, gives about 1233 by 2673 px, which puts the
     * strokes' y values up to 1800 inside the screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void textureStyle784DrawsOnAnXxhdpiScreen() {
        KidooPaintor a = open().get();
        clickIn(a, Ids.menu_icon_grid, R.drawable.btn_brush);
        clickIn(a, R.id.brush_grid, 784);
        // each stroke takes a random width from 78 to 134 px, most of them over 100
        for (int y = 200; y < 2000; y += 200) {
            // Nine strokes at y 200 to 1800, each from x 100 to 500, are each compared with a
            // snapshot taken just before them, so every single stroke must change pixels.
            Bitmap before = copy(a);
            touch(a, MotionEvent.ACTION_DOWN, 100, y);
            touch(a, MotionEvent.ACTION_MOVE, 300, y);
            touch(a, MotionEvent.ACTION_MOVE, 500, y);
            touch(a, MotionEvent.ACTION_UP, 500, y);
            assertFalse(before.sameAs(a.painting.getMainBitmap()));
        }
    }

    @Test
    public void newCanvasAsksFirst() {
        KidooPaintor a = open().get();
        stroke(a);
        clickIn(a, Ids.menu_icon_grid, R.drawable.btn_new);
        // The negative button leaves the one layer, and the positive button later clears it.
        // Idling after each click runs any posted work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.painting.getLayerCount());
        clickIn(a, Ids.menu_icon_grid, R.drawable.btn_new);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.painting.getLayerCount());
    }

    @Test
    public void undoAndRedoIcons() {
        KidooPaintor a = open().get();
        Bitmap blank = copy(a);
        stroke(a);
        clickIn(a, Ids.menu_icon_grid, R.drawable.btn_undo);
        assertEquals(0, a.painting.getLayerCount());
        // Undoing the only stroke must return the bitmap exactly to the blank snapshot.
        assertTrue(blank.sameAs(a.painting.getMainBitmap()));
        clickIn(a, Ids.menu_icon_grid, R.drawable.btn_redo);
        assertEquals(1, a.painting.getLayerCount());
        assertFalse(blank.sameAs(a.painting.getMainBitmap()));
    }

    @Test
    public void movieReplaysAndTheToolbarComesBack() throws Exception {
        KidooPaintor a = open().get();
        stroke(a);
        View bar = a.findViewById(Ids.scroll_paint_menu_bar_container);
        clickIn(a, Ids.menu_icon_grid, R.drawable.btn_movie);
        assertEquals(View.GONE, bar.getVisibility());
        // The loop polls up to 200 times at 20 ms, about 4 s, until replayState reaches 4. Idling
        // then runs the posted UI work that brings the bar back.
        for (int i = 0; i < 200 && a.painting.replayState != 4; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void shakeClearsOnlyWhileShakeToClearIsOn() throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added to the shadow SensorManager before the painter is opened.
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accel);
        KidooPaintor a = open().get();
        stroke(a);
        shake(sm, accel);
        assertEquals(1, a.painting.getLayerCount());
        // The first shake, before menu item 136 is clicked, must leave the layer. After the click,
        // a shake must clear it.
        shadowOf(a).clickMenuItem(136);
        shake(sm, accel);
        assertEquals(0, a.painting.getLayerCount());
    }

    private static void shake(SensorManager sm, Sensor accel) throws Exception {
        // Three readings 150 ms apart, with the x axis going 0, 20, 0 and y and z held at 0.
        float[] xs = {0, 20, 0};
        for (float x : xs) {
            Thread.sleep(150);
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accel).setValues(new float[] {x, 0, 0}).build());
        }
    }

    @Test
    public void pickedColourBecomesTheBrushColour() {
        KidooPaintor a = open().get();
        a.onMenuIconClicked(Drawables.btn_color);
        // The started intent must target ColorPickerActivity and carry the current brush colour as
        // current_color.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ColorPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(a.brushColor, picker.getIntExtra("current_color", 0));

        int before = a.brushColor;
        // A cancel with null data must leave the brush colour unchanged.
        shadowOf(a).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(before, a.brushColor);

        // These are the extra keys that the picker's own test reads from its result.
        Intent result = new Intent().putExtra("color-selected", 0xff2040c0)
                .putExtra("alpha-selected", 255).putExtra("Brush Kid Mode", false);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
        assertEquals(0xff2040c0, a.brushColor);
        stroke(a);
        // After a stroke, the painting's brush must carry the picked colour.
        assertEquals(0xff2040c0, a.painting.brush.color);
    }

    @Test
    public void eyeDropperTakesTheColourUnderTheCursor() {
        KidooPaintor a = open().get();
        stroke(a);
        int x = 120;
        // The scan moves right along row 150 from x 120 to the first pixel that is not background.
        // The diagonal stroke passes (150,150), so the scan stops at its left edge.
        while (a.painting.getMainBitmap().getPixel(x, 150) == a.painting.getBackgroundColor()) {
            x++;
        }
        a.onMenuIconClicked(Drawables.btn_eyedropper);
        // the cursor sits 70 px above the finger
        touch(a, MotionEvent.ACTION_DOWN, x, 220);
        touch(a, MotionEvent.ACTION_MOVE, x, 220);
        touch(a, MotionEvent.ACTION_UP, x, 220);
        // The brush colour must equal the pixel under the cursor, and mode must read 1 afterwards.
        assertEquals(a.painting.getMainBitmap().getPixel(x, 150), a.brushColor);
        assertEquals(1, a.mode);
    }
}
