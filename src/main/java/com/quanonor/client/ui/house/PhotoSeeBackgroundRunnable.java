/*
 * Runnable that runs the base photo-loading logic of a PhotoSeeUI_, logging any RuntimeException
 * under the tag PhotoSeeUI_ instead of letting it escape.
 */
package com.quanonor.client.ui.house;

import android.util.Log;

class PhotoSeeBackgroundRunnable implements Runnable {
  final PhotoSeeUI_ photoSeeUI;

  PhotoSeeBackgroundRunnable(PhotoSeeUI_ photoSeeUI) {
    this.photoSeeUI = photoSeeUI;
  }

  @Override
  public void run() {
    try {
      PhotoSeeUI_.callSuperLoadPhotos(photoSeeUI);
    } catch (RuntimeException e) {
      Log.e("PhotoSeeUI_", "A runtime exception was thrown while executing code in a runnable", e);
    }
  }
}
