/*
 * Callbacks for the register dialog. The first choice closes it. The second opens the login screen
 * prefilled with the entered phone number and finishes the phone registration screen.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.common.dialog.SimpleChoiceDialogListener;

class RegisterPhoneLoginListener implements SimpleChoiceDialogListener {
    final RegisterPhoneUI owner;

    RegisterPhoneLoginListener(RegisterPhoneUI registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    public void onFirst() {
        this.owner.registerDialog.dismiss();
    }

    public void onSecond() {
        LoginUIIntentBuilder loginUiBuilder = LoginUI_.createBuilder(this.owner.getActivityContext());
        loginUiBuilder.withUserName(this.owner.phoneNumber);
        // The dialog is dismissed before finish so it does not outlive the activity that owns it.
        this.owner.registerDialog.dismiss();
        loginUiBuilder.start();
        this.owner.finish();
    }
}
