/*
 * Callbacks for the phone screen's login dialog. Confirm just closes it, while cancel first
 * requests a new verification code and then closes it.
 */
package com.quanonor.client.ui;

import com.quanonor.client.ui.common.dialog.ConfirmDialogListener;

class RegisterPhoneConfirmListener implements ConfirmDialogListener {
    final RegisterPhoneUI owner;

    RegisterPhoneConfirmListener(RegisterPhoneUI registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    public void onConfirm() {
        this.owner.loginDialog.dismiss();
    }

    public void onCancel() {
        this.owner.fetchVerifyCode();
        this.owner.loginDialog.dismiss();
    }
}
