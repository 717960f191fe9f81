/*
 * Exposes sixteen view ids from the generated R class as public int constants. Each constant takes
 * the value of the R.id field with the same name, so a renamed layout id has to be changed here as
 * well.
 */
package com.daltalor.studio.advancecolorpicker;

public final class ViewIds {

	// View Ids
	public static final int colorPanelHistoryColorView1 = R.id.colorPanelHistoryColorView1;
	public static final int colorPanelHueView1 = R.id.colorPanelHueView1;
	public static final int colorPanelLumView1 = R.id.colorPanelLumView1;
	public static final int colorPanelOldNewColorView1 = R.id.colorPanelOldNewColorView1;
	public static final int colorPanelSatLumView1 = R.id.colorPanelSatLumView1;
	public static final int colorPanelSatView1 = R.id.colorPanelSatView1;
	public static final int color_pick_title = R.id.color_pick_title;
	public static final int color_picker_cancel_button = R.id.color_picker_cancel_button;
	public static final int color_picker_ok_button = R.id.color_picker_ok_button;
	public static final int color_panel_layout = R.id.color_panel_layout;
	public static final int randomColorLinearLayout1 = R.id.randomColorLinearLayout1;
	public static final int randomColorToggleButton1 = R.id.randomColorToggleButton1;

	/**
	 * The last four keep the same names as their R.id fields, with no colorPanel or color_picker
	 * prefix.
	 */
	public static final int RelativeLayout02 = R.id.RelativeLayout02;
	public static final int title = R.id.title;
	public static final int RelativeLay = R.id.RelativeLay;
	public static final int textView1 = R.id.textView1;
}
