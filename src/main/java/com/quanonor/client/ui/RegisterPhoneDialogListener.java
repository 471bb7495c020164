/*
 * Callbacks for the code-sent dialog. The positive choice only closes it. The negative choice
 * makes the next button unclickable and sets its text to the disabled color. It then requests a
 * fresh verification code and closes the dialog.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.common.dialog.BodyTextDialogListener;

class RegisterPhoneDialogListener implements BodyTextDialogListener {
    final RegisterPhoneUI owner;

    RegisterPhoneDialogListener(RegisterPhoneUI registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    public void onPositive() {
        this.owner.codeSentDialog.dismiss();
    }

    public void onNegative() {
        this.owner.nextButton.setClickable(false);
        this.owner.nextButton.setTextColor(this.owner.disabledTextColor);
        this.owner.fetchVerifyCode();
        this.owner.codeSentDialog.dismiss();
    }
}
