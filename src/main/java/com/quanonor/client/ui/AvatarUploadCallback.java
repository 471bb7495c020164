/*
 * Hands a picked picture file to the owner UI's crop handler; the processed result comes back
 * through PhotoSaveCallbackInner, which shows it as the avatar.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.base.OnPictureFileListener;

import java.io.File;

class AvatarUploadCallback implements OnPictureFileListener {
  final ClientInfoPhotoListener owner;

  AvatarUploadCallback(ClientInfoPhotoListener owner) {
    this.owner = owner;
  }

  @Override
  public void onPictureFile(File pictureFile) {
    this.owner.ui.imageCropHandler.processPicture(pictureFile, new PhotoSaveCallbackInner(this));
  }
}
