/*
 * Receives the file picked from the gallery and shows it as the avatar on the RegisterUI, reached
 * through the photo listener's owner.
 */
package com.quanonor.client.ui;

import java.io.File;

import com.quanonor.client.ui.base.OnPictureFileListener;

class RegisterFileListener implements OnPictureFileListener {
    final RegisterPhotoListener owner;

    RegisterFileListener(RegisterPhotoListener registerPhotoListener) {
        this.owner = registerPhotoListener;
    }

    @Override
    public void onPictureFile(File file) {
        this.owner.owner.showAvatar(file);
    }
}
