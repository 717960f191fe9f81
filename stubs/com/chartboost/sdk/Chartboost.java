package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the outside Chartboost SDK: no network, no ads shown, no callbacks fired. Only the
 * members the app calls are here; every query answers false and every action does nothing.
 */
public class Chartboost {
	private static Chartboost instance;

	/** The shared instance. */
	public static Chartboost a() {
		if (instance == null)
			instance = new Chartboost();
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
	}

	/** Starts a session. */
	public void b() {
	}

	/** The activity's onStart. */
	public void a(Activity activity) {
	}

	/** The activity's onStop. */
	public void b(Activity activity) {
	}

	/** Whether a shown ad took the back press: no ad is ever shown. */
	public boolean j() {
		return false;
	}

	/** Whether an interstitial is cached: never. */
	public boolean e() {
		return false;
	}

	/** Caches an interstitial. */
	public void c() {
	}

	/** Shows the cached interstitial. */
	public void d() {
	}

	/** Shows the more-apps page. */
	public void k() {
	}

	/** Whether an interstitial is cached for a location: never. */
	public boolean c(String location) {
		return false;
	}

	/** Shows the interstitial of a location. */
	public void b(String location) {
	}

	/** Caches the interstitial of a location. */
	public void a(String location) {
	}
}
