/*
 * Checks the start screen's photo button from end to end. Its intent wraps a GET_CONTENT request
 * for images. A cancelled result must start nothing, while an OK result with a file URI must start
 * the painter with the doodle-photo action and that URI. The painter then shows the photo as its
 * background, and a stroke must change the painting while leaving the background away from the
 * stroke unchanged. shown() renders the painter's painting into a bitmap so pixels can be read.
 */
package com.daltalor.studio.preface2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.daltalor.studio.paintor.KidooPaintor;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.paintor.Paintor;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleOnPhotoTest {

    /** What the painter's view shows: the painting rendered as PaintView renders it. */
    private static Bitmap shown(KidooPaintor painter) {
        // The bitmap is sized to the painting, not the view, so the sample points below are
        // fractions of the painting's size.
        Bitmap b = Bitmap.createBitmap(painter.painting.width, painter.painting.height, Bitmap.Config.ARGB_8888);
        painter.painting.render(new Canvas(b), null, false);
        return b;
    }

    @Test
    public void cancelledPickDoesNothingAndPickedPhotoIsThePainterBackground() throws Exception {
        PrefaceActivity preface = Robolectric.setupActivity(PrefaceActivity.class);
        preface.findViewById(Ids.preface_button_doodle_on_photo).performClick();
        Intent pick = shadowOf(preface).getNextStartedActivity();
        // The started intent wraps the real content request in EXTRA_INTENT.
        Intent content = pick.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        // Delivers a cancelled result for the pick; the next line requires that nothing is
        // started.
        shadowOf(preface).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(preface).getNextStartedActivity());

        // a portrait photo: blue top half, red bottom half
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // On a 60 by 80 photo, the rect from y 40 to 80 fills the bottom half with red.
        new Canvas(photo).drawRect(0, 40, 60, 80, red);
        // The photo goes to the cache directory as a PNG so the result can refer to it by file
        // URI; PNG is lossless, so the quality argument has no effect.
        File png = new File(preface.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(png);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(preface).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent open = shadowOf(preface).getNextStartedActivity();
        assertEquals(Paintor.ACTION_DOODLE_PHOTO, open.getAction());
        assertEquals(Uri.fromFile(png), open.getData());

        KidooPaintor painter = Robolectric.buildActivity(KidooPaintor.class, open).setup().get();
        Bitmap before = shown(painter);
        int w = before.getWidth(), h = before.getHeight();
        // Samples at one eighth of the height from the top and from the bottom, far from the
        // colour boundary at half height.
        assertEquals(Color.BLUE, before.getPixel(w / 2, h / 8));
        assertEquals(Color.RED, before.getPixel(w / 2, h * 7 / 8));

        View canvas = painter.findViewById(Ids.my_canvas);
        // Draws a horizontal stroke at half height from a quarter to three quarters of the width,
        // away from both sample points.
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4, h / 2, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w / 2, h / 2, 0));
        canvas.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w * 3 / 4, h / 2, 0));
        Bitmap after = shown(painter);
        // A changed bitmap proves the stroke drew, and the same two samples staying blue and red
        // show the photo is still the background.
        assertFalse(after.sameAs(before));
        assertEquals(Color.BLUE, after.getPixel(w / 2, h / 8));
        assertEquals(Color.RED, after.getPixel(w / 2, h * 7 / 8));
    }
}
