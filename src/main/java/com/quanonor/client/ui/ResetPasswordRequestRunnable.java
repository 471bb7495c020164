/*
 * Holds a ResetPasswordRequestModel and, when run, passes it to the UI's
 * callSuperResetPasswordInBackground; runtime exceptions are logged under the ResetPasswordUI_ tag
 * instead of reaching the executing thread.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.model.ResetPasswordRequestModel;

class ResetPasswordRequestRunnable implements Runnable {
    final ResetPasswordUI_ ui;
    private final ResetPasswordRequestModel model;
    
    ResetPasswordRequestRunnable(final ResetPasswordUI_ ui, final ResetPasswordRequestModel model) {
        this.ui = ui;
        this.model = model;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperResetPasswordInBackground(this.model);
        }catch (RuntimeException e) {
            Log.e("ResetPasswordUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
