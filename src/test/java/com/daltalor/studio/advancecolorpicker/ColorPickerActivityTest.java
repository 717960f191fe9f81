/*
 * Tests the colour picker activity by opening it with red, alpha 200 and a brush flag, then
 * sending single touch-down events to its pad and bars. The first test changes the hue and presses
 * OK, then checks the returned colour, alpha and kid-mode extras. It reopens the picker to see the
 * pick come back as the starting colour, and checks that cancel returns a result with no extras.
 * The second test checks that touching the saturation or luminance bar switches random mode off.
 */
package com.daltalor.studio.advancecolorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerActivityTest {

    private static ColorPickerActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ColorPickerActivity.class)
                .putExtra("current_color", Color.RED).putExtra("current-alpha", 200).putExtra("for_brush", true);
        // setup runs create, start and resume, so the views are laid out before the touch helpers
        // read getWidth and getHeight.
        return Robolectric.buildActivity(ColorPickerActivity.class, i).setup().get();
    }

    private static void touch(View v, float x, float y) {
        // Each pick is one ACTION_DOWN with down time and event time 0 and no meta state; no move
        // or up follows.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void hueChangeThenOkReturnsThatColour_cancelReturnsNothing_pickLeadsTheHistoryNextTime() {
        ColorPickerActivity picker = open();
        int before = picker.oldNewColorView.initialColor;
        assertEquals(50, picker.satLumView.getHeight()); // the pad's height step for a 320 px wide screen
        // The pad's top right corner (full saturation and value), then a quarter along the hue bar.
        touch(picker.satLumView, picker.satLumView.getWidth() - 1, 0);
        // The touch lands at a quarter of the bar's width. The expected hue of 359/4 = 89.75
        // degrees, within 1.5, holds only if the bar spreads 0 to 359 across that width.
        touch(picker.hueView, picker.hueView.getWidth() / 4f, picker.hueView.getHeight() / 2f);
        picker.findViewById(ViewIds.color_picker_ok_button).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        int picked = result.getIntExtra("color-selected", 0);
        assertNotEquals(before, picked);
        float[] hsv = new float[3];
        Color.colorToHSV(picked, hsv);
        assertEquals(359 / 4f, hsv[0], 1.5f);
        assertEquals(200, result.getIntExtra("alpha-selected", 0));
        // Because the default is true, this passes only if the extra is present and false.
        assertFalse(result.getBooleanExtra("Brush Kid Mode", true));

        picker = open();
        // The colour confirmed in the first run comes back as the starting colour on the next
        // open, not the red passed in the intent.
        assertEquals(picked, picker.oldNewColorView.initialColor);
        picker.findViewById(ViewIds.color_picker_cancel_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // Cancel still leaves a result intent, but that intent has no extras.
        assertNull(shadowOf(picker).getResultIntent().getExtras());
    }

    @Test
    public void aPickOnTheSaturationOrLuminanceBarTurnsRandomModeOff() {
        ColorPickerActivity picker = open();
        View[] bars = {picker.satView, picker.lumView};
        for (View bar : bars) {
            // The toggle is clicked before each bar. After the first bar's touch leaves it off,
            // this click turns it on again, so the second bar is tested the same way.
            picker.randomToggle.performClick();
            touch(bar, bar.getWidth() / 3f, bar.getHeight() / 2f);
            assertFalse(picker.randomToggle.isChecked());
        }
        picker.findViewById(ViewIds.color_picker_ok_button).performClick();
        assertFalse(shadowOf(picker).getResultIntent().getBooleanExtra("Brush Kid Mode", true));
    }
}
