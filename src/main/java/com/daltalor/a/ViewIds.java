/*
 * Holds hard-coded int identifiers named for progress-bar, icon, close-button and interstitial
 * views. app_colorbook_icon and app_ads_icon also exist in ValueIds with different values, so pick
 * the class that matches the kind of id needed.
 */
package com.daltalor.a;

public final class ViewIds {
	
	public ViewIds() {}
	
	public static final int app_colorbook_icon = 2131296273;
	public static final int id_progressbar = 2131296259;
	public static final int id_progressbar_bg = 2131296256;
	public static final int id_progressbar_smallbg = 2131296257;
	public static final int id_progressbar_wait = 2131296258;

	public static final int app_ads_icon = 2131296272;

	public static final int defaultCloseButton =  2131296285;

	public static final int interstitialDefault = 2131296283;
	public static final int interstitialDefaultImageView = 2131296284;
}
