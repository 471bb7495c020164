/*
 * Handles the three-button photo-source dialog on the registration screen. The first button takes
 * a photo through the camera handler with a PhotoUploadCallback. The second picks from the gallery
 * with a RegisterFileListener, and the third only closes the dialog.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.common.dialog.ThreeButtonDialog2;
import com.quanonor.client.ui.common.dialog.ThreeButtonListener;

class RegisterPhotoListener implements ThreeButtonListener {
    final RegisterUI owner;
    private final ThreeButtonDialog2 val$registerDialog;

    RegisterPhotoListener(RegisterUI registerUI, ThreeButtonDialog2 threeButtonDialog2) {
        this.owner = registerUI;
        this.val$registerDialog = threeButtonDialog2;
    }

    @Override
    public void onSecondButton() {
        // Each path dismisses the dialog first, then records the chosen source label on RegisterUI
        // before the picker starts.
        this.val$registerDialog.dismiss();
        this.owner.selectSource("相册");
        this.owner.imageResultHandler.pickFromGallery(new RegisterFileListener(this));
    }

    @Override
    public void onThirdButton() {
        this.val$registerDialog.dismiss();
    }

    @Override
    public void onFirstButton() {
        this.val$registerDialog.dismiss();
        this.owner.selectSource("拍照");
        this.owner.cameraHandler.takePhoto(new PhotoUploadCallback(this));
    }
}
