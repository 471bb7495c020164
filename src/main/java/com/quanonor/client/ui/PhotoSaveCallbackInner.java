/*
 * Last callback in the client-info photo chain; it shows the processed file as the avatar on the
 * UI held by its owner's owner.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.base.OnPictureFileListener;

import java.io.File;

class PhotoSaveCallbackInner implements OnPictureFileListener {
  final AvatarUploadCallback owner;

  PhotoSaveCallbackInner(AvatarUploadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onPictureFile(File photoFile) {
    this.owner.owner.ui.showAvatar(photoFile);
  }
}
