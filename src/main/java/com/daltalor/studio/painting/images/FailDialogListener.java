/*
 * OK-button handler for the save-failure dialog; clicking leaves dismissal to the dialog itself.
 */
package com.daltalor.studio.painting.images;

import android.content.DialogInterface;

class FailDialogListener implements android.content.DialogInterface.OnClickListener
{

	FailDialogListener(SaveTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}

	final SaveTask task;
}
