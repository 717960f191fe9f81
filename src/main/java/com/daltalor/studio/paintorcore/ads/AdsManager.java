/*
 * Tracks whether ads are showing and reports each change to an optional AdsCallback. Callers pick
 * a policy through checkAdsMode: either a countdown in bonusCount or AdTimer's banner check, and
 * each policy shows or hides ads. The AdsListener created in setAdView resets bonusCount to 0 and
 * reports a click when an ad leaves the app, so the next count check shows ads.
 */
package com.daltalor.studio.paintorcore.ads;

import android.util.Log;
import android.view.View;

import com.daltalor.studio.ads.AdTimer;
import com.google.ads.AdView;

public class AdsManager {
	String tag = "AdsManager";
	private AdView adView;
	@SuppressWarnings("unused")
	private AdsListener listener;
	private View views[] = new View[4];
	/**
	 * Starts true, so the first showAds fires onAdShown. Callbacks fire only when the state
	 * actually changes.
	 */
	private boolean hidden = true;
	
	int bonusCount = 0;
	private AdsCallback callback;

	public void hideAds() {
		log(tag, "hide ads");
		if (!hidden) {
			hidden = true;
			if (callback != null)
				callback.onAdHidden();
		}
	}

	public void setCallback(AdsCallback callback) {
		this.callback = callback;
		
	}
	
	public void setAdView(AdView adView) {
		this.adView = adView;
		listener = new AdsListener(this);
		this.adView.setAdListener(listener);
		views[0] = this.adView;
	}

	/** Mode 10 shows ads once the bonus count runs out, mode 20 follows the ad timer. */
	public boolean checkAdsMode(int mode) {
		if (mode == 10) return showAdsByCount();
		if (mode == 20) return showAdsByBonusTime();
		return true;
	}

	private void log(String tag, String msg) {
	}

	public void showAds() {
		log(tag, "show ads");
		if (hidden) {
			hidden = false;
			if (callback != null)
				callback.onAdShown();
		}
	}

	public void clickAds() {
		log(tag, "click ads");
		if (callback != null)
			callback.onAdClicked();
			
	}

	public boolean showAdsByCount() {
		Log.i(tag, "showAds");
		boolean shown = false;

		// The count is decremented before the test. Starting from 2, three calls give hide, hide,
		// then show at -1.
		bonusCount--;
		if (bonusCount < 0) {
			showAds();
			shown = true;
		} else {
			hideAds();
		}

		return shown;
	}

	public boolean showAdsByBonusTime() {
		Log.i(tag, "showAds with bonus time mode.");
		boolean shown = false;
		if (AdTimer.shouldShowBanner()) {
			showAds();			
			shown = true;
		} else {
			hideAds();
		}

		return shown;
	}
}
