/*
 * Handles the three-button photo-source dialog on the client info screen. The first button takes a
 * photo, the second picks from the gallery, and the third only closes the dialog.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.common.dialog.ThreeButtonDialog2;
import com.quanonor.client.ui.common.dialog.ThreeButtonListener;

class ClientInfoPhotoListener implements ThreeButtonListener {
    final ClientInformationUI ui;
    private final ThreeButtonDialog2 dialog;

    ClientInfoPhotoListener(ClientInformationUI ui, ThreeButtonDialog2 dialog) {
        this.ui = ui;
        this.dialog = dialog;
    }

    @Override
    public void onSecondButton() {
        // Each path dismisses the dialog first and then records the chosen source label on the UI
        // before the picker starts. Gallery results come back through ClientInfoFileListener.
        this.dialog.dismiss();
        ui.selectSource("相册");
        ui.avatarPicker.pickFromGallery(new ClientInfoFileListener(this));
    }

    @Override
    public void onThirdButton() {
        this.dialog.dismiss();
    }

    @Override
    public void onFirstButton() {
        this.dialog.dismiss();
        ui.selectSource("拍照");
        ui.imagePickerResult.takePhoto(new AvatarUploadCallback(this));
    }
}
