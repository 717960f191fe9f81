/*
 * Reacts to media scanner events: on connect it scans manager.folder; on completion it stores the
 * Uri, disconnects and clears manager.scanning.
 */
package com.daltalor.studio.painting.images;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient
{

	MediaScanListener(PaintingListener manager)
	{
		this.manager = manager;
	}

	@Override
	public void onMediaScannerConnected()
	{
		try
		{
			manager.logDebug("ImageManager", (new StringBuilder())
					.append("Scan paintjoy folder ").append(manager.folder)
					.toString());
			// A null MIME type lets the scanner infer it from the file extension.
			manager.scanner.scanFile(manager.folder, null);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return;
	}

	@Override
	public void onScanCompleted(String path, Uri uri)
	{
		manager.logDebug("ImageManager", (new StringBuilder()).append(
				"Scan completed, path ").append(path).toString());
		try
		{
			manager.scannedUri = uri;
			manager.scanner.disconnect();
			return;
		}
		catch (Exception exception)
		{
			return;
		}
		finally
		{
			// This is in finally, so the flag clears even if disconnect throws.
			manager.scanning = false;
		}
	}

	final PaintingListener manager;
}
