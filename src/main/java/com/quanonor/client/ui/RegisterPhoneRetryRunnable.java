/*
 * Runnable that calls RegisterPhoneUI_.invokeSuperConfirmPhoneNumber for its owner, logging any
 * RuntimeException under the RegisterPhoneUI_ tag instead of rethrowing it.
 */
package com.quanonor.client.ui;

import android.util.Log;

class RegisterPhoneRetryRunnable implements Runnable {
    final RegisterPhoneUI_ owner;

    RegisterPhoneRetryRunnable(RegisterPhoneUI_ registerPhoneUI) {
        this.owner = registerPhoneUI;
    }

    @Override
    public void run() {
        try {
            RegisterPhoneUI_.invokeSuperConfirmPhoneNumber(this.owner);
        } catch (RuntimeException e) {
            Log.e("RegisterPhoneUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
