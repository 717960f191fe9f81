package com.google.ads;

import android.app.Activity;

/**
 * Stand-in for the outside AdMob SDK's interstitial: no network, no ads shown, no callbacks fired.
 */
public class InterstitialAd implements Ad {
	/**
	 * Ignores the activity and ad unit id.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** Shows the loaded ad. */
	public void a() {
	}
}
