/*
 * Runs the UI's initViews when executed; runtime exceptions are logged under the
 * RegisterVerifyCodeUI_ tag and not rethrown to the executing thread.
 */
package com.quanonor.client.ui;

import android.util.Log;

class VerifyCodeInitRunnable implements Runnable {
    final RegisterVerifyCodeUI_ ui;
    
    VerifyCodeInitRunnable(final RegisterVerifyCodeUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void run() {
        try {
            this.ui.initViews();
        }catch (RuntimeException e) {
            Log.e("RegisterVerifyCodeUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
