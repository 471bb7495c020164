/*
 * Holds a VerifycodeResult and passes it to the UI's handleSendCodeResult when run; runtime
 * exceptions are logged under the RegisterVerifyCodeUI_ tag instead of propagating.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.api.result.VerifycodeResult;

class VerifyCodeResultRunnable implements Runnable {
    final RegisterVerifyCodeUI_ ui;
    private final VerifycodeResult result;
    
    VerifyCodeResultRunnable(final RegisterVerifyCodeUI_ ui, final VerifycodeResult result) {
        this.ui = ui;
        this.result = result;
    }
    
    @Override
    public void run() {
        try {
            this.ui.handleSendCodeResult(this.result);
        }catch (RuntimeException e) {
            Log.e("RegisterVerifyCodeUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
