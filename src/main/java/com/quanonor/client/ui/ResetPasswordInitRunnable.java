package com.quanonor.client.ui;

import android.util.Log;

/**
 * Runnable that runs the real sendCodeInBackground. Runtime failures are logged and swallowed.
 */
class ResetPasswordInitRunnable implements Runnable {
    final ResetPasswordUI_ ui;
    
    ResetPasswordInitRunnable(final ResetPasswordUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperSendCodeInBackground();
        }catch (RuntimeException e) {
            Log.e("ResetPasswordUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
