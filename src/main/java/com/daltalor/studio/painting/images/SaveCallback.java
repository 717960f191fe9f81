/*
 * Receives a save outcome: true on success, false on failure.
 */
package com.daltalor.studio.painting.images;

public interface SaveCallback {

	public void onResult(boolean result);
}
