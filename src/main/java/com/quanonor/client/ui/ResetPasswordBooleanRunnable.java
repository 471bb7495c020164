/*
 * Delivers a boxed Boolean reset-password outcome to the UI's callSuperOnResetPasswordResult when
 * run; runtime exceptions are logged under the ResetPasswordUI_ tag and swallowed.
 */
package com.quanonor.client.ui;

import android.util.Log;

class ResetPasswordBooleanRunnable implements Runnable {
    final ResetPasswordUI_ ui;
    private final Boolean flag;
    
    ResetPasswordBooleanRunnable(final ResetPasswordUI_ ui, final Boolean flag) {
        this.ui = ui;
        this.flag = flag;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperOnResetPasswordResult(this.flag);
        }catch (RuntimeException e) {
            Log.e("ResetPasswordUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
