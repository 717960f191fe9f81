/*
 * A delegate handed to Chartboost in GalleryPickerActivity.onCreate. Each callback logs a line
 * under the GalleryPicker tag, returns true, or does both. All five boolean callbacks return true
 * unconditionally, and none reads or changes the stored activity.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.util.Log;

class ChartboostListener implements com.chartboost.sdk.ChartboostDelegate {
	final GalleryPickerActivity activity;

	ChartboostListener(GalleryPickerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns true without logging, unlike the overload that takes a location.
	 */
	@Override
	public boolean a() {
		return true;
	}

	@Override
	public boolean a(String location) {
		Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
		return true;
	}

	/**
	 * Uses the same tag as GalleryPickerActivity, so these lines appear alongside its own log
	 * output.
	 */
	private static final String TAG = "GalleryPicker";

	@Override
	public void b() {
		Log.i(TAG, "MORE APPS CACHED");
	}

	@Override
	public boolean b(String location) {
		Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
		return true;
	}

	@Override
	public void c(String location) {
		Log.i(TAG, "INTERSTITIAL '" + location + "' CACHED");
	}

	@Override
	public boolean c() {
		Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
		return true;
	}

	@Override
	public void d() {
		Log.i(TAG, "MORE APPS REQUEST FAILED");
	}

	@Override
	public void d(String location) {
		Log.i(TAG, "INTERSTITIAL '" + location + "' REQUEST FAILED");
	}

	@Override
	public void e() {
		Log.i(TAG, "MORE APPS DISMISSED");
	}

	@Override
	public void e(String location) {
		Log.i(TAG, "INTERSTITIAL '" + location + "' DISMISSED");
	}

	@Override
	public void f() {
		Log.i(TAG, "MORE APPS CLOSED");
	}

	@Override
	public void f(String location) {
		Log.i(TAG, "INSTERSTITIAL '" + location + "' CLOSED");
	}

	@Override
	public void g() {
		Log.i(TAG, "MORE APPS CLICKED");
	}

	@Override
	public void g(String location) {
		Log.i(TAG, "DID CLICK INTERSTITIAL '" + location + "'");
	}

	/**
	 * Like a(), answers true without writing a log line.
	 */
	@Override
	public boolean h() {
		return true;
	}
}
