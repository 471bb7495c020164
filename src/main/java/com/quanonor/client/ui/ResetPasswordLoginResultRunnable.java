/*
 * Hands a LoginResult to the UI's callSuperOnLoginResult when run, so a result produced elsewhere
 * is applied wherever the Runnable executes; runtime exceptions are logged under the
 * ResetPasswordUI_ tag.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.api.result.LoginResult;

class ResetPasswordLoginResultRunnable implements Runnable {
    final ResetPasswordUI_ ui;
    private final LoginResult result;
    
    ResetPasswordLoginResultRunnable(final ResetPasswordUI_ ui, final LoginResult result) {
        this.ui = ui;
        this.result = result;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperOnLoginResult(this.result);
        }catch (RuntimeException e) {
            Log.e("ResetPasswordUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
