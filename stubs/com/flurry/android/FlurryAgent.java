package com.flurry.android;

import java.util.Map;

import android.content.Context;

/**
 * Stand-in for the outside Flurry SDK: no network, nothing sent, no callbacks fired.
 */
public class FlurryAgent {
	public static void logEvent(String event, Map<String, String> params) {
	}

	public static void onError(String errorId, String message, String errorClass) {
	}

	/**
	 * Ignores the key and starts no session, unlike Flurry's, which does.
	 */
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
