package com.daltalor.studio.paintorcore.paintor;

import android.content.DialogInterface;

/**
 * "Yes" in the new-canvas dialog starts a fresh canvas.
 */
class NewCanvasListener implements DialogInterface.OnClickListener {
	final Paintor paintor;

	NewCanvasListener(final Paintor paintor) {
		this.paintor = paintor;
	}

	/**
	 * Any click this listener receives starts a fresh canvas. The button id is not checked.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		paintor.startPainting(true);
	}
}
