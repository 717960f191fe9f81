/*
 * Holds eight integer string resource identifiers as static constants, five set inline and three
 * in a static initializer.
 */
package com.daltalor.studio.painting;

public final class StringResources {
	public static final int app_name = 2131099648;

	public final static int no_connection = 2131099649;
	public static final int no_undo;
	public static final int no_redo;
	public static final int no_ads = 2131099650;
	public static final int thanks = 2131099651;
	public static final int no_android_market = 2131099652;
	public static final int fail_save;

	static {
		// Blank finals set here are not compile-time constants, so other classes read them at run
		// time rather than inlining them.
		fail_save = 2131099660;
		no_redo = 2131099659;
		no_undo = 2131099658;
	}

}
