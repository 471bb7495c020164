/*
 * Last callback in the registration photo chain; it shows the processed picture file as the avatar
 * on the UI reached through three owners.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.base.OnPictureFileListener;

import java.io.File;

class PhotoSaveCallback implements OnPictureFileListener {
  final PhotoUploadCallback owner;

  PhotoSaveCallback(PhotoUploadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onPictureFile(File photoFile) {
    this.owner.owner.owner.showAvatar(photoFile);
  }
}
