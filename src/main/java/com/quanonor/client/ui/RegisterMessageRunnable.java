/*
 * Wraps a message string so that the UI's showMessage can run later as a Runnable; runtime
 * exceptions from it are logged under the RegisterUI_ tag instead of propagating.
 */
package com.quanonor.client.ui;

import android.util.Log;

class RegisterMessageRunnable implements Runnable {
    final RegisterUI_ ui;
    private final String message;
    
    RegisterMessageRunnable(final RegisterUI_ ui, final String message) {
        this.ui = ui;
        this.message = message;
    }
    
    @Override
    public void run() {
        try {
            this.ui.showMessage(this.message);
        }catch (RuntimeException e) {
            Log.e("RegisterUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
