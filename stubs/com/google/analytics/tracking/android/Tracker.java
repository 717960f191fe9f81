package com.google.analytics.tracking.android;

/**
 * Stand-in for the outside Google Analytics v2 tracker: no network, nothing sent, no callbacks fired.
 */
public class Tracker {
	public void sendEvent(String category, String action, String label, Long value) {
	}

	/** Sets the campaign from a uri path. */
	public void d(String campaign) {
	}
}
