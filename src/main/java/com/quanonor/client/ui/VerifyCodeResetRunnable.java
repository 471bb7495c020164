/*
 * Runs the UI's sendCode when executed; runtime exceptions are logged under the
 * RegisterVerifyCodeUI_ tag and not rethrown to the executing thread.
 */
package com.quanonor.client.ui;

import android.util.Log;

class VerifyCodeResetRunnable implements Runnable {
    final RegisterVerifyCodeUI_ ui;
    
    VerifyCodeResetRunnable(final RegisterVerifyCodeUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void run() {
        try {
            this.ui.sendCode();
        }catch (RuntimeException e) {
            Log.e("RegisterVerifyCodeUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
