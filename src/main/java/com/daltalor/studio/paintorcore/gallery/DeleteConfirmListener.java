/*
 * The positive button of the delete dialog. It deletes the painting at the activity's
 * currentIndex, which handleMenuAction set just before the dialog opened, then dismisses the
 * dialog.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final PaintingViewActivity activity;

	DeleteConfirmListener(final PaintingViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.deletePainting(activity.currentIndex);
		dialog.dismiss();
	}
}
