/*
 * Click listener that sends every click on its view to the collect handler of the given
 * PhotoSeeUI_.
 */
package com.quanonor.client.ui.house;

import android.view.View;

class PhotoSeeThirdClickListener implements View.OnClickListener {
  final PhotoSeeUI_ photoSeeUI;

  PhotoSeeThirdClickListener(PhotoSeeUI_ photoSeeUI) {
    this.photoSeeUI = photoSeeUI;
  }

  @Override
  public void onClick(View view) {
    photoSeeUI.onCollectClick();
  }
}
