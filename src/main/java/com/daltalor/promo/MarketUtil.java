package com.daltalor.promo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

public class MarketUtil {
	
	public static boolean isAmazonMarket(Context context) {
		String marketName = readMarketName(context);
		return marketName.compareTo("AMAZON_MARKET") == 0;
	}
	
	public static boolean isGoogleMarket(Context context) {
		String marketName = readMarketName(context);
		return marketName.compareTo("GOOGLE_MARKET") == 0;
	}
	/**
	 * Reads MARKET_NAME from the manifest meta-data. A missing package name falls back to
	 * GOOGLE_MARKET; any other failure, such as absent meta-data or no MARKET_NAME key, leaves the
	 * empty string, so neither market check matches.
	 */
	private static String readMarketName(Context context) {
		String marketName = "";
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle aBundle = ai.metaData;
			marketName = aBundle.getString("MARKET_NAME", "");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			marketName = "GOOGLE_MARKET";
		} catch(Throwable e) {}
		return marketName;
	}
	
	public static int isAmazonBuild = 1;

}
