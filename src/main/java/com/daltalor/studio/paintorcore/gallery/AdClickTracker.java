/*
 * Reports ad clicks from the gallery picker's banner. When an ad takes the user out of the app, it
 * logs this and sends an "admob"/"gallery"/"click" analytics event; the other ad callbacks do
 * nothing.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.analytics.tracking.android.EasyTracker;

class AdClickTracker implements AdListener {
	final GalleryPickerActivity picker;
	
	AdClickTracker (final GalleryPickerActivity picker) {
		this.picker = picker;
	}

	@Override
	public void onReceiveAd(final Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(final Ad ad, final AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onPresentScreen(final Ad ad) {
	}

	@Override
	public void onLeaveApplication(final Ad ad) {
		Log.d("GalleryPicker", "onLeaveApplication");
		// Leaving the app is the only ad event counted as a click, and it is sent with event value
		// 0.
		EasyTracker.b().sendEvent("admob", "gallery", "click", 0L);
	}

	@Override
	public void onDismissScreen(final Ad ad) {
	}

}
