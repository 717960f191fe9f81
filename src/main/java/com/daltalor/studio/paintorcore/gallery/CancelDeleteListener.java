/*
 * The negative button of PaintingViewActivity's delete dialog. It only cancels the dialog and
 * leaves the painting in place.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final PaintingViewActivity activity;

	CancelDeleteListener(PaintingViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
