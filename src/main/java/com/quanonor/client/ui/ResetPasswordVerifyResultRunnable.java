/*
 * Holds a VerifycodeResult and passes it to the UI's callSuperOnVerifycodeResult when run; runtime
 * exceptions are logged under the ResetPasswordUI_ tag instead of reaching the executing thread.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.api.result.VerifycodeResult;

class ResetPasswordVerifyResultRunnable implements Runnable {
    final ResetPasswordUI_ ui;
    private final VerifycodeResult result;
    
    ResetPasswordVerifyResultRunnable(final ResetPasswordUI_ ui, final VerifycodeResult result) {
        this.ui = ui;
        this.result = result;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperOnVerifycodeResult(this.result);
        }catch (RuntimeException e) {
            Log.e("ResetPasswordUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
