/*
 * Callbacks for the exit-confirm dialog. Confirm closes the dialog and stays on the screen, while
 * cancel opens the welcome screen and finishes the phone registration screen.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.common.dialog.TwoButtonPromptDialogListener;

class RegisterPhoneWelcomeListener implements TwoButtonPromptDialogListener {
    final RegisterPhoneUI owner;

    RegisterPhoneWelcomeListener(RegisterPhoneUI registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    public void onConfirm() {
        this.owner.exitConfirmDialog.dismiss();
    }

    public void onCancel() {
        WelcomeUI_.newBuilder(this.owner.getActivityContext()).start();
        this.owner.finish();
    }
}
