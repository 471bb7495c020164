/*
 * Carries a registration outcome flag into a Runnable that delivers it to the UI's
 * onRegisterResult; a runtime exception there is logged under the RegisterUI_ tag and not
 * rethrown.
 */
package com.quanonor.client.ui;

import android.util.Log;

class RegisterBooleanRunnable implements Runnable {
    final RegisterUI_ ui;
    private final boolean flag;
    
    RegisterBooleanRunnable(final RegisterUI_ ui, final boolean flag) {
        this.ui = ui;
        this.flag = flag;
    }
    
    @Override
    public void run() {
        try {
            this.ui.onRegisterResult(this.flag);
        }catch (RuntimeException e) {
            Log.e("RegisterUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
