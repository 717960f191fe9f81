package com.daltalor.studio.advancecolorpicker;

import android.view.View;

/**
 * OK button click listener
 * 
 */
class OkClickListener implements View.OnClickListener {

	final ColorPickerActivity activity;

	/**
	 * @param activity
	 *            Parent activity
	 */
	OkClickListener(ColorPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finishWithColor();
	}

}
