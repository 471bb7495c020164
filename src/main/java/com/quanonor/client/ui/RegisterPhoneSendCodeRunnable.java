/*
 * Carries a SendCodeRequestModel into a Runnable that passes it to
 * RegisterPhoneUI_.invokeSuperRequestVerifyCode when executed. The model is fixed at construction,
 * so a different request needs its own instance. RuntimeExceptions are logged under the
 * RegisterPhoneUI_ tag.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.model.SendCodeRequestModel;

class RegisterPhoneSendCodeRunnable implements Runnable {
    final RegisterPhoneUI_ owner;
    private final SendCodeRequestModel val$sendCodeRequestModel;

    RegisterPhoneSendCodeRunnable(RegisterPhoneUI_ registerPhoneUI, SendCodeRequestModel sendCodeRequestModel) {
        this.owner = registerPhoneUI;
        this.val$sendCodeRequestModel = sendCodeRequestModel;
    }

    @Override
    public void run() {
        try {
            RegisterPhoneUI_.invokeSuperRequestVerifyCode(this.owner, this.val$sendCodeRequestModel);
        } catch (RuntimeException e) {
            Log.e("RegisterPhoneUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
