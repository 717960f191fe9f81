package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the outside AdMob SDK's banner view: no network, no ads shown, no callbacks fired.
 * It inflates from a layout as an empty RelativeLayout.
 */
public class AdView extends RelativeLayout implements Ad {
	/**
	 * Ignores the layout's AdMob attributes, which the real AdView reads.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/** Destroys the view's ad. */
	public void a() {
	}
}
