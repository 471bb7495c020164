/*
 * Wraps a message so the UI's showError runs when the Runnable executes; runtime exceptions are
 * logged under the RegisterVerifyCodeUI_ tag and not rethrown.
 */
package com.quanonor.client.ui;

import android.util.Log;

class VerifyCodeStringRunnable implements Runnable {
    final RegisterVerifyCodeUI_ ui;
    private final String message;
    
    VerifyCodeStringRunnable(final RegisterVerifyCodeUI_ ui, final String message) {
        this.ui = ui;
        this.message = message;
    }
    
    @Override
    public void run() {
        try {
            this.ui.showError(this.message);
        }catch (RuntimeException e) {
            Log.e("RegisterVerifyCodeUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
