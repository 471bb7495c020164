/*
 * Wraps a message so the UI's callSuperShowMessage runs when the Runnable executes; runtime
 * exceptions are logged under the ResetPasswordUI_ tag and not rethrown.
 */
package com.quanonor.client.ui;

import android.util.Log;

class ResetPasswordStringRunnable implements Runnable {
    final ResetPasswordUI_ ui;
    private final String message;
    
    ResetPasswordStringRunnable(final ResetPasswordUI_ ui, final String message) {
        this.ui = ui;
        this.message = message;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperShowMessage(this.message);
        }catch (RuntimeException e) {
            Log.e("ResetPasswordUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
