package com.daltalor.studio.paintorcore.ads;

import android.util.Log;

import com.daltalor.studio.ads.AdTimer;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

/** Logs ad events and reports clicks that leave the app to the ads manager */
public class AdsListener implements AdListener {
	final AdsManager manager;
	// set once an ad has been received
	public boolean adReceived;

	public AdsListener(AdsManager adsManager) {
		manager = adsManager;
		adReceived = false;
	}

	@Override
	public void onReceiveAd(Ad ad) {
		adReceived = true;
		Log.d(manager.tag, "Did Receive Ad");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.d(manager.tag, "failed to receive ad (" + error + ")");
	}

	@Override
	public void onDismissScreen(Ad ad) {
		Log.d(manager.tag, "onDismissScreen");
	}

	/**
	 * Leaving the app through an ad resets the bonus countdown and marks the banner as shown
	 * before the callback hears of the click.
	 */
	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d(manager.tag, "onLeaveApplication");
		manager.bonusCount = 0;
		AdTimer.markBannerShown();
		manager.clickAds();
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d(manager.tag, "onPresentScreen");
	}
}
