/*
 * Click listener that sends every click on its view to the delete handler of the given
 * PhotoSeeUI_.
 */
package com.quanonor.client.ui.house;

import android.view.View;

class PhotoSeeFirstClickListener implements View.OnClickListener {
  final PhotoSeeUI_ photoSeeUI;

  PhotoSeeFirstClickListener(PhotoSeeUI_ photoSeeUI) {
    this.photoSeeUI = photoSeeUI;
  }

  @Override
  public void onClick(View view) {
    photoSeeUI.onDeleteClick();
  }
}
