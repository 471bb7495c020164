/*
 * Handles the three buttons of a choice dialog on the client information screen. The first saves
 * the profile, the second closes the screen, and the third only dismisses the owner's loading
 * dialog.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.common.dialog.ThreeChoiceDialogListener;

class ClientInformationCallback implements ThreeChoiceDialogListener {
    final ClientInformationUI owner;

    ClientInformationCallback(ClientInformationUI owner) {
        this.owner = owner;
    }

    @Override // com.quanonor.client.ui.common.dialog.ThreeChoiceDialogListener
    public void onFirstChoice() {
        this.owner.saveProfile();
    }

    @Override // com.quanonor.client.ui.common.dialog.ThreeChoiceDialogListener
    public void onSecondChoice() {
        this.owner.finish();
    }

    @Override // com.quanonor.client.ui.common.dialog.ThreeChoiceDialogListener
    public void onThirdChoice() {
        // Leaves the screen open with its edits intact; only the owner's loading dialog is closed.
        this.owner.loadingDialog.dismiss();
    }
}
