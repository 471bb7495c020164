package com.quanonor.client.ui;

import android.util.Log;

/**
 * Runnable that runs the real initProfiling in the background. Runtime failures are logged and not rethrown.
 */
class SplashUIFinishRunnable implements Runnable {
    final SplashUI_ ui;
    
    SplashUIFinishRunnable(final SplashUI_ ui) {
        this.ui = ui;
    }
    
    @Override
    public void run() {
        try {
            this.ui.superInitProfiling();
        }catch (RuntimeException e) {
            Log.e("SplashUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
