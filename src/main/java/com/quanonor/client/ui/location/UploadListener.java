/*
 * Callback a task uses to report a successful upload, as LocationUploadTask does.
 */
package com.quanonor.client.ui.location;

public abstract interface UploadListener {
	public abstract void onUploaded();
}
