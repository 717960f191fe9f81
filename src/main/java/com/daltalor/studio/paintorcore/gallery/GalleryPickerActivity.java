/*
 * Shows a grid of saved paintings as thumbnails, with a banner for non-pro users and Chartboost
 * calls gated by AdTimer. onCreate builds the views, the PickerAdapter and the Chartboost
 * instance. onResume reloads paintings from a PaintingListener into the shared list, hands that
 * list to the adapter and restores the scroll position. onPause records the position and recycles
 * the bitmaps. openViewer starts PaintingViewActivity with a chosen index, and grid taps go to an
 * ItemClickListener.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.daltalor.a.LayoutSettings;
import com.daltalor.promo.MarketUtil;
import com.daltalor.studio.ads.AdTimer;
import com.daltalor.studio.painting.ImageManager;
import com.daltalor.studio.painting.images.PaintingListener;
import com.daltalor.studio.paintorcore.Drawables;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.Layouts;
import com.daltalor.studio.paintorcore.Styles;
import com.daltalor.studio.paintorcore.pro.ProFeatures;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Iterator;

public class GalleryPickerActivity extends Activity {


	private static final String TAG = "GalleryPicker";
	protected View emptyView;
	protected TextView titleView;
	protected Drawable frameMask;
	protected Drawable defaultThumb;

	protected GridView grid;
	protected PickerAdapter adapter;
	protected int scrollPosition;
	protected PaintingListener paintingStore;
	protected int columnWidth;
	protected int imageSize;
	/**
	 * A raw list that must hold only ImageManager items, because the releasePaintings loop casts
	 * every element.
	 */
	protected ArrayList paintings = new ArrayList();

	protected SharedPreferences prefs;
	public RelativeLayout adsContainer;
	public AdView adView;

	private Chartboost chartboost;

	private long lastAdTime = 0;

	private com.chartboost.sdk.ChartboostDelegate chartboostListener = new ChartboostListener(this);

	public void configureGrid() {
		// Requires grid to be assigned, which is why onCreate calls this only after findViewById.
		// The grid's left padding feeds the thumbnail width.
		int pad = grid.getPaddingLeft();

		TypedArray a = obtainStyledAttributes(Styles.PaintingThumbnailGallery, new int[] { android.R.attr.numColumns,
				android.R.attr.padding });

		// Falls back to 3 columns when the style sets no numColumns.
		int cols = a.getInt(0, 3);

		int padding = a.getDimensionPixelSize(1, 5);
		a.recycle();
		LayoutSettings.setColumnCount(cols);

		columnWidth = LayoutSettings.computeThumbWidthFor(this, cols, pad);
		imageSize = LayoutSettings.computeThumbHeight(this);
		LayoutSettings.setColumnCount(cols);
		grid.setNumColumns(cols);
	}

	public void openViewer(int index) {
		Intent intent = new Intent();
		intent.setClass(this, PaintingViewActivity.class);
		// PaintingViewActivity.onCreate reads this key back and uses 0 when it is absent.
		intent.putExtra("paint_index", index);
		startActivity(intent);
	}

	public void loadDrawables(Resources r) {
		frameMask = r.getDrawable(Drawables.frame_gallery_preview_album_mask);
		defaultThumb = r.getDrawable(android.R.drawable.gallery_thumb);
	}

	public void log(String tag, String s) {
	}

	public void applyFullscreen() {
		if (MarketUtil.isGoogleMarket(this)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public void setupAds() {
		// The ad view exists only in the non-pro layout, so the lookup is skipped for pro users.
		// onResume and onDestroy repeat this check before they touch adView.
		if (!ProFeatures.isPro()) {
			adView = (AdView) findViewById(Ids.ad);
			adView.setAdListener(new AdClickTracker(this));
		}
	}

	public void refreshPaintings() {
		// Old bitmaps are recycled first, because clear alone would drop the ImageManagers without
		// running recycleBitmap.
		releasePaintings();
		paintings.clear();
		paintingStore.loadPaintings(paintings);
		// For example, three loaded paintings give the title "3 Painting".
		titleView.setText(paintings.size() + " Painting");
	}

	public void releasePaintings() {
		for (Iterator<ImageManager> iterator = paintings.iterator(); iterator.hasNext();) {
			ImageManager painting = iterator.next();
			painting.recycleBitmap();
		}
	}

	/**
	 * Shows a cached interstitial when the ad timer allows one.
	 * 
	 * @return whether an interstitial was due and its display was attempted
	 */
	public boolean showInterstitial() {
		boolean shown = false;
		// Returns false without doing anything unless chartboost.c(null) is true and
		// AdTimer.shouldShowFull() also agrees.
		if (chartboost.c((String) null)) {
			if (AdTimer.shouldShowFull()) {
				try {
					chartboost.b((String) null);
					cacheInterstitial();
					// markFullShown runs only if both calls above return normally. A thrown
					// Exception or Error is printed, and shown is still set to true.
					AdTimer.markFullShown();
				} catch (Exception ex) {
					ex.printStackTrace();
				} catch (Error err) {
					err.printStackTrace();
				}
				shown = true;
			}
		}
		return shown;
	}

	public void cacheInterstitial() {
		// chartboost.a(null) runs only while chartboost.c(null) is false.
		if (!chartboost.c((String) null))
			chartboost.a((String) null);
	}

	@Override
	public void onBackPressed() {
		// Whenever chartboost.j() returns true, the back press is consumed and the activity stays
		// open.
		if (!chartboost.j()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		applyFullscreen();

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		if (!ProFeatures.isPro()) {
			setContentView(Layouts.drawing_thumbnail);
		} else {
			setContentView(Layouts.drawing_thumbnail_pro);
		}

		emptyView = findViewById(Ids.no_images);
		grid = (GridView) findViewById(Ids.albums);
		titleView = (TextView) findViewById(Ids.thumbnail_view_title);
		grid.setOnItemClickListener(new ItemClickListener(this));

		if ("android.intent.action.PICK".equals(getIntent().getAction())) {
			log(TAG, "pick a image");
		}

		paintingStore = new PaintingListener(this);
		adapter = new PickerAdapter(this, this);
		configureGrid();

		adsContainer = (RelativeLayout) findViewById(Ids.gallery_ads_container);
		setupAds();

		chartboost = Chartboost.a();
		chartboost.onCreate(this, AdTimer.chartboostAppId, AdTimer.chartboostAppSignature, chartboostListener);
		chartboost.b();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		chartboost = null;

		if (!ProFeatures.isPro()) {
			adView.a();
		}
		releasePaintings();
		paintingStore.release();
		paintingStore = null;
		paintings = null;
		adapter = null;
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();

		// The position is saved before the thumbnails are released, so onResume can return to the
		// same row.
		scrollPosition = grid.getFirstVisiblePosition();
		log(TAG, "free thumbnails");
		releasePaintings();
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();
		cacheInterstitial();
		showInterstitial();
		refreshPaintings();

		adapter.setPictures(paintings);
		grid.setAdapter(adapter);

		loadDrawables(getResources());

		// The empty view is hidden first, then shown only for an empty list, so an earlier empty
		// state does not stay visible after a reload.
		emptyView.setVisibility(View.GONE);
		int count = adapter.pictures.size();
		if (count == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}

		// Clamps the saved position to the last item. A saved 12 with 5 paintings gives 4; with no
		// paintings the value becomes -1.
		scrollPosition = Math.min(count - 1, scrollPosition);
		grid.invalidateViews();
		grid.setSelection(scrollPosition);
		log(TAG, "GridView w, h " + grid.getWidth() + grid.getHeight());

		if (!ProFeatures.isPro()) {
			// Non-pro users get a fresh AdRequest on every resume.
			adView.loadAd(new AdRequest());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		chartboost.a(this);
		EasyTracker.a().a(this);
	}

	@Override
	public void onStop() {
		Log.i(TAG, "onStop");
		super.onStop();
		// Exceptions from the stop calls are printed rather than thrown, after super.onStop has
		// already run.
		try {
			chartboost.b(this);
			EasyTracker.a().b(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
