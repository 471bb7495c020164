/*
 * Holds a message string and, when run, has LoginUI_ show it through invokeSuperShowErrorMessage.
 * RuntimeExceptions are logged under the LoginUI_ tag and swallowed.
 */
package com.quanonor.client.ui;

import android.util.Log;

class LoginUIMessageRunnable implements Runnable {
    final LoginUI_ owner;
    private final String val$result;

    LoginUIMessageRunnable(LoginUI_ owner, String result) {
        this.owner = owner;
        this.val$result = result;
    }

    @Override
    public void run() {
        try {
            LoginUI_.invokeSuperShowErrorMessage(this.owner, this.val$result);
        } catch (RuntimeException e) {
            Log.e("LoginUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
