package com.daltalor.studio.paintorcore.gallery;

import android.util.Log;

import com.google.ads.a_2;
import com.google.ads.c_2;
import com.google.ads.e;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Only the leave-application callback does anything: it logs and records an admob click event for
 * the gallery screen.
 */
class AdClickTracker implements c_2 {
	final GalleryPickerActivity picker;
	
	AdClickTracker (final GalleryPickerActivity picker) {
		this.picker = picker;
	}

	@Override
	public void a(final a_2 arg0) {
	}

	@Override
	public void a(final a_2 arg0, final e arg1) {
	}

	@Override
	public void b(final a_2 arg0) {
	}

	@Override
	public void c(final a_2 arg0) {
		Log.d("GalleryPicker", "onLeaveApplication");
		// Counts each time an ad takes the user out of the app, with a value of zero.
		EasyTracker.b().a("admob", "gallery", "click", 0L);
	}

	@Override
	public void d(final a_2 arg0) {
	}

}
