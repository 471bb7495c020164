package com.quanonor.client.ui;

import android.util.Log;

/**
 * Runnable that runs the real saveInBackground. Runtime failures are logged and not rethrown.
 */
class SetCloakingInitRunnable implements Runnable {
    final SetCloakingUI_ ui;
    
    SetCloakingInitRunnable(final SetCloakingUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void run() {
        try {
            this.ui.callSuperSaveInBackground();
        }catch (RuntimeException e) {
            Log.e("SetCloakingUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
