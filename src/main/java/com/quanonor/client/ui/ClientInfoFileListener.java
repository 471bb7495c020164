/*
 * Takes the picture file the gallery picker delivers and shows it as the avatar on the owner's
 * ClientInformationUI.
 */
package com.quanonor.client.ui;

import java.io.File;

import com.quanonor.client.ui.base.OnPictureFileListener;

class ClientInfoFileListener implements OnPictureFileListener {
    final ClientInfoPhotoListener owner;

    ClientInfoFileListener(ClientInfoPhotoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureFile(File file) {
        this.owner.ui.showAvatar(file);
    }
}
