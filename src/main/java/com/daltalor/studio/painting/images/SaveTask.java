/*
 * Saves through manager.save() on an AsyncTask worker thread, treating a false return or an
 * exception as failure. It then handles the outcome on the UI thread: it releases the manager,
 * clears its saveTask reference, shows a failure dialog on failure and tells the optional callback
 * whether the save succeeded.
 */
package com.daltalor.studio.painting.images;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.daltalor.studio.painting.StringResources;

import java.net.URL;

class SaveTask extends AsyncTask
{

	SaveTask(PaintingListener manager)
	{
		super();
		this.manager = manager;
	}

	protected void finishSave(Long result)
	{
		try
		{
			// This runs before the dialog, so release happens even if showing the dialog throws.
			manager.release();
			manager.saveTask = null;
			if (result == -1L)
			{
				(new android.app.AlertDialog.Builder(manager.context))
						.setTitle("")
						.setMessage(StringResources.fail_save)
						.setNegativeButton("OK",
								new FailDialogListener(this)).create().show();
			}
			if (manager.callback != null)
				manager.callback.onResult(result.longValue() == 0L);
			return;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			// The callback still hears of the result when the dialog cannot be shown.
			if (manager.callback != null)
				manager.callback.onResult(false);
			return;
		}

	}

	protected void reportProgress(Integer progress[])
	{
	}

	// 0 on success, -1 on failure
	protected Long trySave(URL urls[])
	{
		Long result;
		try
		{
			result = manager.save() ? 0L : -1L;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			result = -1L;
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		return trySave((URL[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		finishSave((Long) result);
	}

	@Override
	protected void onProgressUpdate(Object values[])
	{
		reportProgress((Integer[]) values);
	}

	final PaintingListener manager;
}
