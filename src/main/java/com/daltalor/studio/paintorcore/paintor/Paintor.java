package com.daltalor.studio.paintorcore.paintor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.daltalor.a.PhotoLoader;
import com.daltalor.promo.MarketUtil;
import com.daltalor.studio.advancecolorpicker.ColorPickerActivity;
import com.daltalor.studio.brush4.PaintState;
import com.daltalor.studio.painting.Painting;
import com.daltalor.studio.painting.images.PaintingListener;
import com.daltalor.studio.painting.images.SaveCallback;
import com.daltalor.studio.paintorcore.Drawables;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.Strings;
import com.daltalor.studio.paintorcore.ads.AdsCallback;
import com.daltalor.studio.paintorcore.ads.AdsManager;
import com.daltalor.studio.paintorcore.gallery.GalleryPickerActivity;
import com.daltalor.studio.paintorcore.pro.ProFeatures;
import com.google.ads.AdView;

import java.io.File;

/**
 * Base painting screen: holds the painting, its PaintView and the brush settings, opens the
 * canvas the intent asks for, and runs the toolbar actions. The screen itself (layout, icons,
 * canvas reset, preferences) comes from the subclass.
 */
public abstract class Paintor extends Activity implements View.OnClickListener,
		SaveCallback, AdsCallback, Handler.Callback {
	public static final String ACTION_DOODLE_CANVAS = "com.daltalor.studio.paintor.DOODLE_CANVAS";
	public static final String ACTION_DOODLE_PHOTO = "com.daltalor.studio.paintor.DOODLE_PHOTO";
	public static final String ACTION_EDIT = "com.daltalor.studio.paintor.EDIT";
	public static final String ACTION_REPLAY = "com.daltalor.studio.paintor.REPLAY";

	/**
	 * Milliseconds spent in the painter since the app started, kept in memory only.
	 */
	public static long totalUseTime = 0;
	protected long resumeTime;

	protected String logTag = "Paintor";

	/**
	 * 1 draws, 3 zooms, 4 drags, 5 zooms or drags, 6 picks a colour with the eye dropper.
	 */
	public int mode = 1;
	public boolean landscape;
	public float density = 1.0f;

	public Painting painting;
	protected PaintView paintView;
	protected PaintState paintState;
	protected PaintHistory history = new PaintHistory();
	protected PaintingListener store;
	protected AdsManager adsManager;
	protected View adBar;

	protected boolean resetBackgroundOnClear = false;
	public int backgroundColor;
	public int brushStyle;
	public int brushColor;
	public int brushMode;
	public int brushAlpha;
	public int brushFlow;
	public float brushSize;
	protected int shareTarget;
	protected boolean sharePending = false;

	protected LinearLayout menuBarContainer;
	protected TableRow menuIconGrid;
	protected IconAdapter menuAdapter;
	protected boolean menuHidden = false;
	protected View toolbar;
	protected Animation hideAnimation;
	protected View colorPanel;
	protected View colorPicker;
	protected View sizeSlider;
	protected View alphaSlider;
	protected View popup;

	/**
	 * Runs on the main thread: 0xfe repaints the canvas, 255 ends a replay. The replay thread
	 * dispatches 238 (progress) directly on its own thread, so 238 touches no view.
	 */
	protected final Handler handler = new Handler(this);

	public abstract void initContentView();

	public abstract void setDefaults();

	public abstract void createPaintState();

	public abstract void applyBrushStyle();

	public abstract void showBrushPicker();

	public abstract String getShareText();

	public abstract void onPictureResult(Intent data);

	protected abstract void startPainting(boolean paintMode);

	protected abstract void initMenuBar();

	protected abstract void hideMenu();

	protected abstract void showMenu();

	protected abstract void hidePanels();

	protected abstract void savePreferences();

	protected abstract void loadPreferences();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initContentView below, because the platform refuses window features
		// requested after the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!MarketUtil.isAmazonMarket(this)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;
		landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		setDefaults();
		initContentView();

		// initContentView has to inflate a layout holding Ids.my_canvas; otherwise this is null
		// and the next line throws.
		paintView = (PaintView) findViewById(Ids.my_canvas);
		paintView.handler = handler;
		paintView.scale = density;

		painting = new Painting(this);
		// The canvas takes the whole display's pixel size, not the view's, so a saved painting's
		// width equals the display width.
		painting.setSize(metrics.widthPixels, metrics.heightPixels);
		// The replay thread reports to this handler, so it is set before any replay starts.
		painting.setHandler(handler);

		// createPaintState must assign paintState, because the next line dereferences it.
		createPaintState();
		paintState.scale = density;
		painting.setBrushFilter(paintState);
		paintView.setPainting(painting);

		store = new PaintingListener(this);
		initMenuBar();

		// In the pro build adsManager and adBar stay null. onResume repeats this check, and the ad
		// callbacks only come from adsManager.
		if (!ProFeatures.isPro()) {
			adBar = findViewById(Ids.ad_bar);
			adsManager = new AdsManager();
			adsManager.setAdView((AdView) findViewById(Ids.ad));
			adsManager.setCallback(this);
		}
	}

	/**
	 * The preferences load here rather than in onCreate, because the subclass's loadPreferences
	 * uses what its own onCreate sets up; they load before a file, whose background wins.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		loadPreferences();

		Intent intent = getIntent();
		String action = intent.getAction();
		// Edit and replay both read the file named by the "paint_name" extra. A missing or
		// cut-short file shows fail_load and opens a blank canvas instead.
		if (ACTION_EDIT.equals(action) || ACTION_REPLAY.equals(action)) {
			if (store.loadPainting(painting, intent.getStringExtra("paint_name"))) {
				backgroundColor = painting.getBackgroundColor();
				applyBrushStyle();
				// A replay starts only after a successful load, with the file's background already
				// applied.
				if (ACTION_REPLAY.equals(action)) {
					playMovie();
				}
			} else {
				Toast.makeText(this, Strings.fail_load, Toast.LENGTH_LONG).show();
				startPainting(true);
			}
		} else if (ACTION_DOODLE_PHOTO.equals(action) && intent.getData() != null) {
			loadPhoto(intent.getData());
		} else {
			startPainting(true);
		}
	}

	/**
	 * Puts the photo behind the canvas; the canvas is then cleared to show it.
	 */
	public void loadPhoto(Uri uri) {
		// The photo is decoded scaled to the canvas size set in onCreate.
		Bitmap photo = PhotoLoader.decodeScaled(PhotoLoader.openDescriptor(this, uri),
				painting.width, painting.height);
		if (photo == null) {
			Toast.makeText(this, Strings.fail_load, Toast.LENGTH_LONG).show();
		}
		painting.setBackgroundBitmap(photo);
		startPainting(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers are ignored, so data, which may then be null, is never read.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 400 goes to the subclass; 500 is the colour picker started from
		// onMenuIconClicked.
		if (requestCode == 400) {
			onPictureResult(data);
		} else if (requestCode == 500) {
			// The picker's random toggle: 6 gives random colours and sizes, 1 the picked colour.
			brushColor = data.getIntExtra("color-selected", brushColor);
			// A missing extra keeps the current colour or alpha.
			brushAlpha = data.getIntExtra("alpha-selected", brushAlpha);
			brushMode = data.getBooleanExtra("Brush Kid Mode", false) ? 6 : 1;
			painting.setBrushColor(brushColor);
			painting.setBrushAlpha(brushAlpha);
			painting.setBrushFlags(brushMode);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This marks the start of the visible stretch. onPause adds the difference, so resuming at
		// 1000 and pausing at 61000 adds 60000 ms.
		resumeTime = System.currentTimeMillis();
		if (!ProFeatures.isPro()) {
			adsManager.checkAdsMode(20);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		totalUseTime += System.currentTimeMillis() - resumeTime;
		// Preferences are written on every pause, not only on exit.
		savePreferences();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		painting.stopReplay();
		// A replay that just ended has queued 255; the views it shows are gone now.
		handler.removeCallbacksAndMessages(null);
		painting.release();
		store.release();
	}

	public View getMenuIconView(int position, View v, ViewGroup parent) {
		View icon = menuAdapter.getView(position, v, parent);
		// The click lands in onClick, which reads the icon's Integer tag as a Drawables id.
		icon.setOnClickListener(this);
		return icon;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Views without an Integer tag do nothing.
		if (tag instanceof Integer) {
			onMenuIconClicked(((Integer) tag).intValue());
		}
	}

	/**
	 * The Drawables ids are not constants, so this is an if/else chain instead of a switch.
	 */
	protected void onMenuIconClicked(int menuItemId) {
		if (menuItemId == Drawables.btn_new) {
			newPainting();
		} else if (menuItemId == Drawables.btn_brush) {
			showBrushPicker();
		} else if (menuItemId == Drawables.btn_undo) {
			paintView.drawPainting(painting.undo(), false);
		} else if (menuItemId == Drawables.btn_redo) {
			paintView.drawPainting(painting.redo(), false);
		} else if (menuItemId == Drawables.btn_movie) {
			playMovie();
		} else if (menuItemId == Drawables.btn_save) {
			savePainting();
		} else if (menuItemId == Drawables.btn_color) {
			Intent i = new Intent(this, ColorPickerActivity.class);
			i.putExtra("current_color", brushColor);
			i.putExtra("current-alpha", brushAlpha);
			i.putExtra("for_brush", true);
			// These keys must match what ColorPickerActivity reads, and its answer comes back as
			// request 500.
			startActivityForResult(i, 500);
		} else if (menuItemId == Drawables.btn_eyedropper) {
			setEyeDropperMode(true);
		}
	}

	public void newPainting() {
		new AlertDialog.Builder(this).setTitle(Strings.new_canvas_title)
				.setMessage(Strings.new_canvas_text)
				.setPositiveButton(Strings.yes, new NewCanvasListener(this))
				.setNegativeButton(Strings.no, null).create().show();
	}

	/**
	 * Clears the canvas and keeps its background.
	 */
	public void applyPaintState() {
		painting.clear();
	}

	/**
	 * Repaints the canvas once the callers' own changes are done.
	 */
	public void updateButtons() {
		handler.sendEmptyMessage(0xfe);
	}

	public void playMovie() {
		hidePanels();
		// The replay draws straight onto the view's surface and reports through the handler set in
		// onCreate.
		painting.startReplay(paintView.holder);
	}

	public void savePainting() {
		// busy stays set until onResult, so isBusy blocks drawing while the save runs.
		painting.busy = true;
		store.savePainting(painting, this);
	}

	public void share() {
		// This is set before saving so that onResult sends the saved picture; exportPainting saves
		// without it.
		sharePending = true;
		savePainting();
	}

	public void exportPainting() {
		savePainting();
	}

	public void openGallery() {
		startActivity(new Intent(this, GalleryPickerActivity.class));
	}

	public void showUpgradeDialog() {
	}

	public void showHelp() {
	}

	public void showFilters() {
	}

	public void log(String tag, String msg) {
	}

	@Override
	public void onResult(boolean result) {
		painting.busy = false;
		if (sharePending && result) {
			// The PNG sent is the share file derived from the path just saved.
			Uri picturePath = Uri.fromFile(new File(store.getSharePath(store.getSavedPath())));
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.setType("image/png");
			share.putExtra(Intent.EXTRA_STREAM, picturePath);
			share.putExtra(Intent.EXTRA_TEXT, getShareText());
			startActivity(Intent.createChooser(share, "Share Painting"));
		}
		// The flag is cleared whatever the result, so a failed save drops the share rather than
		// sending it later.
		sharePending = false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0xfe) {
			paintView.drawPainting(null, false);
		} else if (msg.what == 255) {
			// The menu bar is made visible again when a replay ends.
			menuBarContainer.setVisibility(View.VISIBLE);
			paintView.drawPainting(null, false);
		}
		// Returning true keeps the Handler's own handleMessage from running for any message, known
		// or not.
		return true;
	}

	public boolean isPopupShown() {
		return popup != null && popup.getVisibility() == View.VISIBLE;
	}

	public void hidePopup() {
		// This throws if no popup is set; isPopupShown tells whether one is.
		popup.setVisibility(View.GONE);
		popup = null;
	}

	/**
	 * No drawing while a save or a replay runs.
	 */
	public boolean isBusy() {
		// Any replayState other than 4 counts as a replay in progress.
		return painting.busy || painting.replayState != 4;
	}

	public void onStrokeStart() {
	}

	/**
	 * Drops the stroke the first finger had begun before the pinch.
	 */
	public void onZoomStart() {
		// This holds the holder's lock while drawing. lockCanvas returns null while the surface
		// isn't ready, and then no stroke is cancelled.
		synchronized (paintView.holder) {
			Canvas c = paintView.holder.lockCanvas();
			if (c != null) {
				painting.cancelStroke(c);
				paintView.holder.unlockCanvasAndPost(c);
			}
		}
	}

	/**
	 * The eye dropper reads the display bitmap, so it is refreshed before the cursor samples it.
	 */
	public void setEyeDropperMode(boolean on) {
		if (on) {
			painting.getSnapshot();
			mode = 6;
			paintView.updateCursor();
		} else {
			mode = 1;
		}
	}

	public void setColor(int color) {
		brushColor = color;
		painting.setBrushColor(color);
	}

	public void onSurfaceDestroyed() {
		// A replay drawing on this surface is stopped along with it.
		painting.stopReplay();
	}

	@Override
	public void onAdShown() {
		adBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdHidden() {
		adBar.setVisibility(View.GONE);
	}

	@Override
	public void onAdClicked() {
	}
}
