/*
 * Receives notifications from AdsManager when ads are shown, hidden or clicked.
 */
package com.daltalor.studio.paintorcore.ads;

public interface AdsCallback {
	void onAdShown();
	void onAdHidden();
	void onAdClicked();
}
