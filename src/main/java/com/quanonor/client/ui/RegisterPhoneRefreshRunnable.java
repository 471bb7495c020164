/*
 * Runnable that makes RegisterPhoneUI_ fetch a verification code through
 * invokeSuperFetchVerifyCode, logging any RuntimeException under the RegisterPhoneUI_ tag.
 */
package com.quanonor.client.ui;

import android.util.Log;

class RegisterPhoneRefreshRunnable implements Runnable {
    final RegisterPhoneUI_ owner;

    RegisterPhoneRefreshRunnable(RegisterPhoneUI_ registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    @Override
    public void run() {
        try {
            RegisterPhoneUI_.invokeSuperFetchVerifyCode(this.owner);
        } catch (RuntimeException e) {
            Log.e("RegisterPhoneUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
