package com.quanonor.client.ui;

import android.util.Log;

/**
 * Runnable that runs the real checkVersionUpdate in the background. Runtime failures are logged and swallowed.
 */
class SplashUIInitRunnable implements Runnable {
    final SplashUI_ ui;
    
    SplashUIInitRunnable(final SplashUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void run() {
        try {
            this.ui.superCheckVersionUpdate();
        }catch (RuntimeException e) {
            Log.e("SplashUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
