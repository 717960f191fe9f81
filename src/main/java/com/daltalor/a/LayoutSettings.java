/*
 * Shared static layout state for a thumbnail grid: the width methods write thumbWidth and
 * computeThumbHeight derives thumbHeight from it, so a width call must come first.
 */
package com.daltalor.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class LayoutSettings {
	public static int thumbWidth = 20;
	public static int thumbHeight = 20;
	public static int columnCount = 4;
	public static boolean fixedSize = true;
	public static float scale = 1f;
	public static boolean debugMode = false; 
	
	public static int computeThumbWidth(Activity ownerActivity) {
		// Uses columnCount with gaps of 4 density units: a 1080-pixel screen at density 3 with 4
		// columns gives (1080 - 12*5)/4 = 255.
		thumbWidth = (DisplayUtils.getScreenWidth(ownerActivity) - (int) (4 * DisplayUtils.getDensity(ownerActivity)) * (columnCount+1))/ columnCount;
		return thumbWidth;
	}

	public static int computeThumbWidthFor(Activity ownerActivity, int maxColumns, int gapWidth) {
		thumbWidth = (DisplayUtils.getScreenWidth(ownerActivity) - gapWidth * (maxColumns +1))/ maxColumns;
		return thumbWidth;
	}
	
	public static String getFolderName(Context context) {
		String value = null;
	    try {
	        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
	                context.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle aBundle = ai.metaData;
	        value = aBundle.getString("FOLDER_NAME");
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return value;
	}

	public static void setColumnCount(int count) {
		LayoutSettings.columnCount = count;
	}

	public static int computeThumbHeight(Activity ownerActivity) {
		// With fixedSize false the height is thumbWidth times scale, truncated; otherwise
		// thumbnails are square.
		if (!fixedSize) {
			thumbHeight = (int)(thumbWidth * scale);
		} else {
			thumbHeight = thumbWidth;
		}
		return thumbHeight;
	}
}
