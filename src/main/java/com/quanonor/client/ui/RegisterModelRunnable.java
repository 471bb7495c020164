/*
 * Holds a RegisterModel and, when run, passes it to the UI's registerInBackground. The Runnable
 * form lets any executor run the call. Runtime exceptions are logged under the RegisterUI_ tag and
 * not rethrown.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.model.RegisterModel;

class RegisterModelRunnable implements Runnable {
    final RegisterUI_ ui;
    private final RegisterModel model;
    
    RegisterModelRunnable(final RegisterUI_ ui, final RegisterModel model) {
        this.ui = ui;
        this.model = model;
    }
    
    @Override
    public void run() {
        try {
            this.ui.registerInBackground(this.model);
        }catch (RuntimeException e) {
            Log.e("RegisterUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
