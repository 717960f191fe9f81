/*
 * isPro mirrors LayoutSettings.debugMode, and GalleryPickerActivity uses it to skip ads.
 */
package com.daltalor.studio.paintorcore.pro;

import com.daltalor.a.LayoutSettings;

public class ProFeatures {
	public static boolean proEnabled = false;

	public static boolean isPro() {
		return LayoutSettings.debugMode;
	}
}
