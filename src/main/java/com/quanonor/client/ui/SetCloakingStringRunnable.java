/*
 * Wraps a message so the UI's callSuperShowMessage runs when the Runnable executes; runtime
 * exceptions are logged under the SetCloakingUI_ tag and not rethrown.
 */
package com.quanonor.client.ui;

import android.util.Log;

class SetCloakingStringRunnable implements Runnable {
    final SetCloakingUI_ ui;
    private final String message;
    
    SetCloakingStringRunnable(final SetCloakingUI_ ui, final String message) {
        this.ui = ui;
        this.message = message;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperShowMessage(this.message);
        }catch (RuntimeException e) {
            Log.e("SetCloakingUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
