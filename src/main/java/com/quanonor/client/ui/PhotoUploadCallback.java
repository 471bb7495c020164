/*
 * Passes a picked picture file to the photo picker held by its owner's owner; the processed file
 * comes back through PhotoSaveCallback, which shows it as the avatar.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.base.OnPictureFileListener;

import java.io.File;

class PhotoUploadCallback implements OnPictureFileListener {
  final RegisterPhotoListener owner;

  PhotoUploadCallback(RegisterPhotoListener owner) {
    this.owner = owner;
  }

  @Override
  public void onPictureFile(File pictureFile) {
    this.owner.owner.photoPicker.processPicture(pictureFile, new PhotoSaveCallback(this));
  }
}
