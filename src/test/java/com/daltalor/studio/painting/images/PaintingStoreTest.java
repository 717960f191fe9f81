/*
 * Tests saving, reopening and sharing paintings through the KidooPaintor activity and the paint
 * files it writes. Strokes are fed to the canvas view as touch events and the save icon is tapped.
 * The @Before hook runs save tasks at once, so idling the main looper delivers their results.
 * Written files are read back with PaintingListener, PaintFileCodec and BitmapFactory. The tests
 * check four cases: a reopened and resaved painting matches after the header and in its PNG, a
 * missing or cut file shows fail_load and the painter still works, a blocked folder shows
 * fail_save, and sharing sends the saved PNG.
 */
package com.daltalor.studio.painting.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.daltalor.a.LayoutSettings;
import com.daltalor.studio.painting.ImageManager;
import com.daltalor.studio.painting.Painting;
import com.daltalor.studio.painting.StringResources;
import com.daltalor.studio.paintor.KidooPaintor;
import com.daltalor.studio.paintorcore.Drawables;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.Strings;
import com.daltalor.studio.paintorcore.paintor.Paintor;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingStoreTest {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the save task at once on the calling thread; its result still comes through the main looper. */
    @Before
    public void runSavesInline() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable r) {
                r.run();
            }
        });
    }

    public static KidooPaintor openPainter(String action, String paintName) {
        // The class is set after the intent is built, so the given action stays (null for a plain
        // new painting) and the intent targets the activity explicitly.
        Intent i = new Intent(action).setClass(app(), KidooPaintor.class);
        // Without paint_name the painter opens with no file to load.
        if (paintName != null)
            i.putExtra("paint_name", paintName);
        return Robolectric.buildActivity(KidooPaintor.class, i).setup().get();
    }

    public static void stroke(Activity painter, float x0, float y0, float x1, float y1) {
        View canvas = painter.findViewById(Ids.my_canvas);
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Eight moves at event times 10, 20 ... 80 ms each cover an eighth of the way. From
        // (40,60) to (200,120) the first move is at (60,67.5). The up event at 100 ms lands on the
        // end point.
        for (int i = 1; i <= 8; i++)
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Taps the painter's save icon and lets the save finish. */
    public static void tapSave(Activity painter) {
        // The save button is found by its tag, the drawable id, inside the menu grid.
        painter.findViewById(Ids.menu_icon_grid).findViewWithTag(Drawables.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The saved paintings' paint files, oldest first. */
    public static ArrayList saved() {
        ArrayList list = new ArrayList();
        // loadPaintings fills the caller's list, and name() casts each element to ImageManager.
        new PaintingListener(app()).loadPaintings(list);
        return list;
    }

    private static String name(int i) {
        return ((ImageManager) saved().get(i)).getName();
    }

    private static Painting read(String path) throws Exception {
        Painting p = new Painting(app());
        DataInputStream in = new DataInputStream(new FileInputStream(path));
        new PaintFileCodec().readPainting(p, in);
        in.close();
        return p;
    }

    private static byte[] bodyOf(String path) throws Exception {
        byte[] b = Files.readAllBytes(new File(path).toPath());
        // Comparing from byte 16 lets two saves made at different moments count as equal.
        return Arrays.copyOfRange(b, 16, b.length); // after version, header size and timestamp
    }

    @Test
    public void savedPaintingReopensForEditWithSameStrokesBackgroundAndPixels() throws Exception {
        KidooPaintor painter = openPainter(null, null);
        stroke(painter, 40, 60, 200, 120);
        stroke(painter, 60, 300, 250, 200);
        tapSave(painter);
        assertEquals(1, saved().size());
        String first = name(0);
        Painting read = read(first);
        // The two touch strokes come back as two layers in the file.
        assertEquals(2, read.getLayerCount());
        Bitmap png = BitmapFactory.decodeFile(new PaintingListener(app()).getSharePath(first));
        assertEquals(read.width, png.getWidth());
        assertEquals(read.height, png.getHeight());
        // The saved PNG has the painting's size, and the painting is as wide as the screen in
        // pixels.
        assertEquals(app().getResources().getDisplayMetrics().widthPixels, read.width);
        // OR-ing 0xff000000 gives the background full alpha so it matches opaque PNG pixels. The
        // first stroke crosses row 90 at x 120, halfway from (40,60) to (200,120), so that row
        // must hold over 50 inked pixels.
        int inked = 0;
        for (int x = 0; x < png.getWidth(); x++)
            if (png.getPixel(x, 90) != (read.getBackgroundColor() | 0xff000000))
                inked++;
        assertTrue(inked > 50);

        // Opened for edit and saved again untouched: the same strokes, canvas and picture come back.
        KidooPaintor editor = openPainter(Paintor.ACTION_EDIT, first);
        // No toast means the file loaded without fail_load.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tapSave(editor);
        assertEquals(2, saved().size());
        String second = name(1);
        // The resaved file matches the first one byte for byte after the header, and its PNG
        // matches pixel for pixel.
        assertTrue(Arrays.equals(bodyOf(first), bodyOf(second)));
        assertTrue(png.sameAs(BitmapFactory.decodeFile(new PaintingListener(app()).getSharePath(second))));
    }

    @Test
    public void missingOrDamagedPaintFileShowsFailLoadAndThePainterStaysUsable() throws Exception {
        // This path does not exist.
        KidooPaintor painter = openPainter(Paintor.ACTION_EDIT, "/nowhere/1.paint");
        assertEquals(app().getString(Strings.fail_load), ShadowToast.getTextOfLatestToast());

        stroke(painter, 40, 60, 200, 120);
        stroke(painter, 60, 300, 250, 200);
        tapSave(painter);
        byte[] whole = Files.readAllBytes(new File(name(0)).toPath());
        File cut = new File(app().getFilesDir(), "cut.paint");
        FileOutputStream out = new FileOutputStream(cut);
        // Dropping the last 20 bytes leaves a file that ends partway through.
        out.write(whole, 0, whole.length - 20); // the second stroke is cut short
        out.close();
        // The reset lets the next assertion see only the toast from opening the cut file.
        ShadowToast.reset();

        painter = openPainter(Paintor.ACTION_EDIT, cut.getPath());
        assertEquals(app().getString(Strings.fail_load), ShadowToast.getTextOfLatestToast());
        stroke(painter, 30, 30, 90, 90);
        tapSave(painter);
        // Two entries: the earlier save and this one; cut.paint in getFilesDir is not listed.
        assertEquals(2, saved().size());
        // The new save holds one layer, just the stroke drawn after the failed load, so none of
        // the cut file's strokes carried over.
        assertEquals(1, read(name(1)).getLayerCount());
    }

    @Test
    public void saveThatCannotWriteShowsFailSave() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), LayoutSettings.getFolderName(app()));
        // mkdirs on the parent lets createNewFile succeed, and assertTrue stops the test at once
        // if something already stood at that path.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the folder should be
        KidooPaintor painter = openPainter(null, null);
        stroke(painter, 40, 60, 200, 120);
        tapSave(painter);
        // The failure shows up as an alert dialog message, not a toast.
        assertEquals(app().getString(StringResources.fail_save),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void painterShareSavesAndSendsTheSavedPng() {
        KidooPaintor painter = openPainter(null, null);
        stroke(painter, 40, 60, 200, 120);
        // Menu item 50 is expected to save the painting and then start a chooser around a send
        // intent.
        shadowOf(painter).clickMenuItem(50);
        // Idling lets the save's result arrive before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(painter).getNextStartedActivity();
        Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        String png = new PaintingListener(app()).getSharePath(name(0));
        // The stream must be a file Uri for the PNG path that getSharePath derives from the saved
        // paint file, and that PNG must not be empty.
        assertEquals(Uri.fromFile(new File(png)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(png).length() > 0);
        assertEquals(app().getString(com.joy.child.draw.R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
