/*
 * Passes the held RegisterModel to the UI's callSuperLoginInBackground when run; any runtime
 * exception from that call is logged under the ResetPasswordUI_ tag and not rethrown.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.model.RegisterModel;

class ResetPasswordRegisterRunnable implements Runnable {
    final ResetPasswordUI_ ui;
    private final RegisterModel model;
    
    ResetPasswordRegisterRunnable(final ResetPasswordUI_ ui, final RegisterModel model) {
        this.ui = ui;
        this.model = model;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperLoginInBackground(this.model);
        }catch (RuntimeException e) {
            Log.e("ResetPasswordUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
