/*
 * On click, sets the parent ColorPickerActivity's result to RESULT_CANCELED with an empty Intent
 * and finishes it, so the caller gets a cancellation with no extras.
 */
package com.daltalor.studio.advancecolorpicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Cancel button click listener
 * 
 */
class CancelClickListener implements View.OnClickListener {

	final ColorPickerActivity activity;

	/**
	 * @param act
	 *            Parent activity
	 */
	CancelClickListener(ColorPickerActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, intent);
		activity.finish();
	}

}
