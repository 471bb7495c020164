/*
 * Declares a callback that hands over a picture as a File.
 */
package com.quanonor.client.ui.base;

import java.io.File;

public interface OnPictureFileListener {

	public void onPictureFile(File file);
}
