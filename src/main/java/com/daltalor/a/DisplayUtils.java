/*
 * Reports the pixel width, pixel height and density of an activity's default display, filling a
 * new DisplayMetrics on each call, so nothing is cached between calls.
 */
package com.daltalor.a;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Reads the default display's metrics of the given activity on every call.
 */
public class DisplayUtils {
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Physical pixels; dividing by getDensity gives dp, e.g. 1080 / 3.0 = 360.
		return dm.widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static float getDensity(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}
}
