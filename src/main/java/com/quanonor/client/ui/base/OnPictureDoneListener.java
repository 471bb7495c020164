/*
 * Declares a no-argument callback signalling that a picture is done.
 */
package com.quanonor.client.ui.base;

public interface OnPictureDoneListener {

	public void onPictureDone();
}
