/*
 * Holds a message and, when run, shows it through RegisterPhoneUI_.invokeSuperShowMessage. A
 * RuntimeException from that call is logged under the RegisterPhoneUI_ tag and goes no further.
 */
package com.quanonor.client.ui;

import android.util.Log;

class RegisterPhoneStringRunnable implements Runnable {
    final RegisterPhoneUI_ owner;
    private final String val$message;

    RegisterPhoneStringRunnable(RegisterPhoneUI_ registerPhoneUI, String message) {
        this.owner = registerPhoneUI;
        this.val$message = message;
    }

    @Override
    public void run() {
        try {
            RegisterPhoneUI_.invokeSuperShowMessage(this.owner, this.val$message);
        } catch (RuntimeException e) {
            Log.e("RegisterPhoneUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
