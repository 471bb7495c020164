/*
 * Runnable that runs the base pager-refresh logic of a PhotoSeeUI_, logging any RuntimeException
 * under the tag PhotoSeeUI_ instead of letting it escape.
 */
package com.quanonor.client.ui.house;

import android.util.Log;

class PhotoSeeSecondRunnable implements Runnable {
  final PhotoSeeUI_ photoSeeUI;

  PhotoSeeSecondRunnable(PhotoSeeUI_ photoSeeUI) {
    this.photoSeeUI = photoSeeUI;
  }

  @Override
  public void run() {
    try {
      PhotoSeeUI_.callSuperRefreshPager(photoSeeUI);
    } catch (RuntimeException e) {
      Log.e("PhotoSeeUI_", "A runtime exception was thrown while executing code in a runnable", e);
    }
  }
}
