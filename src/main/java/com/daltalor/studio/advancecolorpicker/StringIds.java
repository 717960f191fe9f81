/*
 * Exposes six string resource ids from the generated R class as public int constants under the
 * same names.
 */
package com.daltalor.studio.advancecolorpicker;

public final class StringIds {

	public static final int app_name = R.string.app_name;
	public static final int brush_color_title = R.string.brush_color_title;
	public static final int bg_color_title = R.string.bg_color_title;
	public static final int OK = R.string.OK;
	public static final int cancel = R.string.cancel;
	public static final int random_color = R.string.random_color;
}
