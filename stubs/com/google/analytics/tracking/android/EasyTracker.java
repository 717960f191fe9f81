package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the outside Google Analytics v2 EasyTracker: no network, nothing sent, no callbacks
 * fired.
 */
public class EasyTracker {
	private static EasyTracker instance;

	private static Tracker tracker;

	/** The shared instance. */
	public static EasyTracker a() {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	/** The shared tracker. */
	public static Tracker b() {
		if (tracker == null)
			tracker = new Tracker();
		return tracker;
	}

	/** Sets the context. */
	public void a(Context context) {
	}

	/** The activity's onStart. */
	public void a(Activity activity) {
	}

	/** The activity's onStop. */
	public void b(Activity activity) {
	}
}
