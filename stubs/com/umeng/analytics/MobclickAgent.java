package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the outside Umeng analytics SDK: no network, nothing sent, no callbacks fired.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
