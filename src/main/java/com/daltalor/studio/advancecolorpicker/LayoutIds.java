/*
 * Exposes three layout resource ids from the generated R class as public constants.
 */
package com.daltalor.studio.advancecolorpicker;

public final class LayoutIds {

	public final static int advance_color_picker = R.layout.advance_color_picker;
	public final static int color_panel = R.layout.color_panel;
	public final static int history_color_icon = R.layout.history_color_icon;
}
