/*
 * A full-screen viewer that pages through saved paintings in a DrawingGallery and offers delete,
 * share, replay and edit from a menu grid. onResume reloads the ImageManager list from a
 * PaintingListener, gives it to ThumbnailAdapter and selects currentIndex, which starts as the
 * paint_index extra. onPause recycles the bitmaps. Menu taps reach handleMenuAction through
 * MenuItemClickListener, gallery taps toggle the top and menu bars through ToggleMenuListener, and
 * flings hide the bars. Deletion goes through a confirmation dialog whose listeners call back into
 * this activity.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.daltalor.a.DisplayUtils;
import com.daltalor.promo.MarketUtil;
import com.daltalor.studio.paintorcore.Drawables;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.Layouts;
import com.daltalor.studio.paintorcore.Strings;
import com.daltalor.studio.paintorcore.paintor.Paintor;
import com.daltalor.studio.painting.ImageManager;
import com.daltalor.studio.painting.images.PaintingListener;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class PaintingViewActivity extends Activity {

	/**
	 * ThumbnailAdapter holds this same list by reference, and reloadPaintings refills it in place.
	 * Every item must be an ImageManager.
	 */
	public ArrayList paintings = new ArrayList();

	DrawingGallery gallery;
	ThumbnailAdapter adapter;
	/**
	 * Index of the painting being acted on. It comes from the intent, is overwritten by
	 * handleMenuAction with the gallery selection, and is adjusted after deletes.
	 */
	int currentIndex;

	View topBar;
	View menuBar;

	GridView menuGrid;
	MenuIconAdapter menuAdapter;

	SharedPreferences prefs;

	PaintingListener paintingStore;
	/**
	 * Time of the last accepted share in milliseconds. Starting at 0 lets the first share through.
	 */
	long lastShareTime;

	void handleMenuAction(int action) {
		int pos = gallery.getSelectedItemPosition();
		// When nothing is selected, the tap is ignored and currentIndex keeps its old value.
		if (pos == AdapterView.INVALID_POSITION)
			return;
		currentIndex = pos;

		// Actions are matched by drawable id, because MenuIconAdapter hands out those ids as its
		// items. An id that matches no branch does nothing.
		if (action == Drawables.gallery_delete) {
			confirmDelete(null);
		} else if (action == Drawables.gallery_edit) {
			openPainting(currentIndex, true);
		} else if (action == Drawables.gallery_replay) {
			openPainting(currentIndex, false);
		} else if (action == Drawables.gallery_share) {
			share(currentIndex);
		}
	}

	private void confirmDelete(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Strings.gallery_delete_title);
		builder.setMessage(Strings.gallery_delete_msg).setCancelable(true)
				.setPositiveButton(Strings.gallery_delete_yes,
						new DeleteConfirmListener(this))
				.setNegativeButton(Strings.gallery_delete_no,
						new CancelDeleteListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void share(int index) {
		// ignore repeated share taps within five seconds
		if (System.currentTimeMillis() - lastShareTime < 5000) {
			return;
		}
		// The five-second window restarts only on an accepted share. After a share at time t, a
		// tap at t+3000 is ignored and a tap at t+6000 shares again.
		lastShareTime = System.currentTimeMillis();

		EasyTracker.b().sendEvent("share","click"," ", 0l);

		String path = paintingStore
				.getSharePath(((ImageManager) paintings.get(index)).getName());

		Uri picturePath = Uri.fromFile(new File(path));

		// getShareText returns null here, so EXTRA_TEXT is null unless a subclass overrides it.
		String shareText = getShareText();

		// Prepare the Intent
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, picturePath);
		share.putExtra(Intent.EXTRA_TEXT, shareText);

		// Display the Chooser
		startActivity(Intent.createChooser(share, "Share Painting"));

	}

	private void reloadPaintings() {
		paintings.clear();
		paintingStore.loadPaintings(paintings);
	}

	final void deletePainting(int index) {
		// The store entry is found through index, but the list entry is removed at currentIndex,
		// so callers must pass currentIndex, as DeleteConfirmListener does.
		paintingStore.removePainting(((ImageManager) paintings.get(index))
				.getName());
		paintings.remove(currentIndex);
		// Setting the adapter again makes the gallery rebuild from the shortened list.
		gallery.setAdapter(adapter);

		// adjust current index
		if (currentIndex >= paintings.size()) {
			currentIndex--;
		}
		gallery.setSelection(currentIndex);
		updateTitle();
	}

	private void releasePaintings() {
		for (Iterator<ImageManager> iterator = paintings.iterator(); iterator
				.hasNext();) {
			ImageManager painting = iterator.next();
			painting.recycleBitmap();
		}
	}

	private void updateTitle() {
		// Shows the 1-based position over the count: selection 2 of 7 reads "3/7", and no
		// selection reads "0/7".
		int pos = gallery.getSelectedItemPosition();
		((TextView) findViewById(Ids.gallery_view_title)).setText(pos + 1 + "/"
				+ paintings.size());
	}

	public String getShareText() {
		return null;
	}

	/**
	 * Opens the painting at the given index in the painter, for editing or for replay
	 */
	public void openPainting(int index, boolean edit) {
		Intent intent = new Intent();
		intent.setClass(this, Paintor.class);
		// Edit and replay differ only in the action. Paintor identifies the painting by the
		// paint_name extra.
		intent.setAction(edit ? Paintor.ACTION_EDIT : Paintor.ACTION_REPLAY);
		intent.putExtra("paint_name",
				((ImageManager) paintings.get(index)).getName());
		startActivity(intent);
		// Finishing removes this viewer from the back stack, so leaving Paintor does not return
		// here.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!MarketUtil.isAmazonMarket(this)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		setContentView(Layouts.drawing_gallery);

		gallery = (DrawingGallery) findViewById(Ids.drawing_gallery);
		// DrawingGallery.onFling calls back through owner, so owner is set right after the lookup.
		gallery.owner = this;

		adapter = new ThumbnailAdapter(this, this);

		int screenHeight = DisplayUtils.getScreenHeight(this);
		int screenWidth = DisplayUtils.getScreenWidth(this);

		float density = DisplayUtils.getDensity(this);

		int larger = Math.max(screenHeight, screenWidth);
		int space = 0;

		// When the longer side exceeds 1500 px, spacing is 20 plus an eighth of the width: 1600
		// wide gives 20 + 200 = 220. Otherwise spacing is 40 dp, for example 80 px at density 2.
		if (larger > 1500) {
			space = 20 + screenWidth / 4 / 2;
		} else {
			space = (int) (40 * density);
		}
		gallery.setSpacing(space);

		currentIndex = getIntent().getIntExtra("paint_index", 0);
		topBar = findViewById(Ids.gallery_view_topbar);
		menuBar = findViewById(Ids.gallery_menu_bar);
		// The list is still empty at this point, so the title reads "0/0" until onResume calls
		// this again.
		setMenuVisible(true);

		menuGrid = (GridView) findViewById(Ids.painting_menu_bar_buttons);

		menuAdapter = new MenuIconAdapter(this, this);
		menuGrid.setOnItemClickListener(new MenuItemClickListener(this));

		paintingStore = new PaintingListener(this);
		lastShareTime = 0;
	}

	@Override
	public void onDestroy() {
		paintingStore.release();
		paintingStore = null;
		paintings = null;
		adapter = null;
		gallery = null;
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onPause() {
		releasePaintings();
		super.onPause();
	}

	@Override
	public void onResume() {
		reloadPaintings();

		// The list is reloaded before the adapter and selection are set, so currentIndex selects
		// within fresh data.
		adapter.setPaintings(paintings);
		gallery.setAdapter(adapter);
		gallery.setSelection(currentIndex);

		menuGrid.setAdapter(menuAdapter);
		// A new ToggleMenuListener is attached on each resume and replaces the earlier one.
		gallery.setOnItemClickListener(new ToggleMenuListener(this));
		gallery.invalidate();
		setMenuVisible(true);
		super.onResume();
	}

	public void setMenuVisible(boolean show) {
		updateTitle();
		if (show) {
			menuBar.setVisibility(View.VISIBLE);
			topBar.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the bars' layout space, so the gallery does not shift when they
			// hide.
			menuBar.setVisibility(View.INVISIBLE);
			topBar.setVisibility(View.INVISIBLE);
		}
	}

	public void toggleMenu() {
		// Only menuBar is read, which is enough because setMenuVisible sets both bars together.
		boolean visible = menuBar.getVisibility() == View.VISIBLE;
		setMenuVisible(!visible);
	}

	@Override
	public void onStart(){
		super.onStart();
		EasyTracker.a().a(this);
	}

	@Override
	public void onStop(){
		super.onStop();
		EasyTracker.a().b(this);
	}
}
