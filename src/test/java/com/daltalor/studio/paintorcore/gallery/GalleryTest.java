/*
 * Robolectric tests of the gallery path. Setup saves two paintings through the painter, so each
 * test starts with two stored files whose names are kept in first and second. The first test goes
 * from the start screen's gallery button to the thumbnail grid and then to the viewer. The other
 * tests drive the viewer's menu grid: position 0 deletes, 1 shares and 2 replays. After each tap
 * the main looper is idled, so posted work such as dialogs and activity starts finishes before the
 * assertions read it.
 */
package com.daltalor.studio.paintorcore.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalor.studio.gallery.KidooGalleryActivity;
import com.daltalor.studio.gallery.KidooThumbnailActivity;
import com.daltalor.studio.painting.ImageManager;
import com.daltalor.studio.painting.images.PaintingListener;
import com.daltalor.studio.painting.images.PaintingStoreTest;
import com.daltalor.studio.paintor.KidooPaintor;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.paintor.Paintor;
import com.daltalor.studio.preface2.PrefaceActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Native graphics mode makes bitmaps really render, which the thumbnail bitmap check depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Every activity built here shares this application, so its shadow sees intents started from
     * any of them.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
    /**
     * Names of the two saved paintings in save order; tests also use them as file paths to delete
     * files or check that they exist.
     */
    private String first, second;

    /** Two paintings saved through the painter's own save icon. */
    @Before
    public void saveTwoPaintings() {
        // Runs before the painter opens, because saved() is read right after the save taps below.
        new PaintingStoreTest().runSavesInline();
        KidooPaintor painter = PaintingStoreTest.openPainter(null, null);
        // Each save follows a new stroke, so two separate paintings are stored.
        PaintingStoreTest.stroke(painter, 40, 60, 200, 120);
        PaintingStoreTest.tapSave(painter);
        PaintingStoreTest.stroke(painter, 60, 300, 250, 200);
        PaintingStoreTest.tapSave(painter);
        // Index 0 is taken as the first save; the delete test relies on that order.
        first = ((ImageManager) PaintingStoreTest.saved().get(0)).getName();
        second = ((ImageManager) PaintingStoreTest.saved().get(1)).getName();
    }

    /**
     * Reads from the application's shadow rather than an activity's, so it catches intents started
     * by the viewer; it returns null when no intent is queued.
     */
    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the intent's activity, following a manifest alias to its target. */
    private static Activity start(Intent intent) throws Exception {
        // A launcher entry may be a manifest activity-alias, which is not a class, so
        // targetActivity is used when set; otherwise Class.forName would fail on the alias name.
        ActivityInfo info = app().getPackageManager().resolveActivity(intent, 0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Builds the viewer directly with the index extra, skipping the grid, so a test can start at
     * either painting.
     */
    private static PaintingViewActivity viewer(int index) {
        Intent i = new Intent(app(), KidooGalleryActivity.class).putExtra("paint_index", index);
        return Robolectric.buildActivity(KidooGalleryActivity.class, i).setup().get();
    }

    private static void tapMenu(PaintingViewActivity v, int position) {
        // Passes the position as the item id too, then idles the looper so the tapped action's
        // dialog or intent exists before the caller looks for it.
        v.menuGrid.performItemClick(v.menuGrid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startScreenGalleryListsSavedPaintingsOrShowsEmptyView_tapOpensViewerAtThatIndex() throws Exception {
        PrefaceActivity preface = Robolectric.buildActivity(PrefaceActivity.class).setup().get();
        preface.findViewById(Ids.preface_button_gallery).performClick();
        Intent pick = shadowOf(preface).getNextStartedActivity();
        // The gallery button's intent is resolved through the manifest, and the next line checks
        // which class it lands on.
        GalleryPickerActivity grid = (GalleryPickerActivity) start(pick);
        assertTrue(grid instanceof KidooThumbnailActivity);
        assertEquals("2 Painting", ((TextView) grid.findViewById(Ids.thumbnail_view_title)).getText().toString());
        assertEquals(2, grid.grid.getAdapter().getCount());
        assertEquals(View.GONE, grid.emptyView.getVisibility());
        // A non-null bitmap in the first cell shows the thumbnail was actually decoded and drawn.
        assertTrue(((BitmapDrawable) ((ImageView) grid.grid.getChildAt(0)).getDrawable()).getBitmap() != null);

        // Tapping cell 1 must open the viewer at index 1, the second painting.
        grid.grid.performItemClick(grid.grid.getChildAt(1), 1, 1);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(KidooGalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("paint_index", -1));
        PaintingViewActivity viewer = Robolectric.buildActivity(KidooGalleryActivity.class, open).setup().get();
        assertEquals(1, viewer.gallery.getSelectedItemPosition());
        // The title reads position plus one over the count, so index 1 of 2 shows "2/2".
        assertEquals("2/2", ((TextView) viewer.findViewById(Ids.gallery_view_title)).getText().toString());

        // With both files gone, restarting from the same pick intent must rescan and show a count
        // of 0 with the empty view visible.
        new File(first).delete();
        new File(second).delete();
        grid = (GalleryPickerActivity) start(pick);
        assertEquals("0 Painting", grid.titleView.getText().toString());
        assertEquals(View.VISIBLE, grid.emptyView.getVisibility());
    }

    @Test
    public void deleteAsksFirst_noKeepsBoth_yesRemovesThePaintingAndItsFiles() {
        PaintingViewActivity v = viewer(0);
        // Menu position 0 asks for confirmation first; the negative button must leave both the
        // viewer's list and the store unchanged.
        tapMenu(v, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, v.paintings.size());
        assertEquals(2, PaintingStoreTest.saved().size());

        tapMenu(v, 0);
        // The positive button removes the first painting's file and its share copy, leaving only
        // the second and retitling the viewer "1/1".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, v.paintings.size());
        assertFalse(new File(first).exists());
        assertFalse(new File(new PaintingListener(app()).getSharePath(first)).exists());
        assertEquals(second, ((ImageManager) PaintingStoreTest.saved().get(0)).getName());
        assertEquals("1/1", ((TextView) v.findViewById(Ids.gallery_view_title)).getText().toString());
    }

    @Test
    public void shareSendsThePngAndReplayOpensThePainterWithThatPainting() {
        PaintingViewActivity v = viewer(1);
        tapMenu(v, 1);
        // The started intent wraps the real send intent in EXTRA_INTENT, so it is unwrapped before
        // checking the action, MIME type, file stream and text.
        Intent send = (Intent) next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(new File(new PaintingListener(app()).getSharePath(second))),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(app().getString(com.joy.child.draw.R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));

        // Replay must start the painter with the replay action and the painting's name, and close
        // the viewer.
        tapMenu(v, 2);
        Intent replay = next();
        assertEquals(KidooPaintor.class.getName(), replay.getComponent().getClassName());
        assertEquals(Paintor.ACTION_REPLAY, replay.getAction());
        assertEquals(second, replay.getStringExtra("paint_name"));
        assertTrue(v.isFinishing());
    }
}
