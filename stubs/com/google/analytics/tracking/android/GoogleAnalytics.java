package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for the outside Google Analytics v2 entry point: no network, nothing sent, no callbacks
 * fired.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	/**
	 * The context is ignored in this stub.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	/** The default tracker. */
	public Tracker a() {
		return EasyTracker.b();
	}
}
