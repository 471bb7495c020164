/*
 * Click listener that sends every click on its view to the back handler of the given PhotoSeeUI_.
 */
package com.quanonor.client.ui.house;

import android.view.View;

class PhotoSeeSecondClickListener implements View.OnClickListener {
  final PhotoSeeUI_ photoSeeUI;

  PhotoSeeSecondClickListener(PhotoSeeUI_ photoSeeUI) {
    this.photoSeeUI = photoSeeUI;
  }

  @Override
  public void onClick(View view) {
    photoSeeUI.onBackClick();
  }
}
