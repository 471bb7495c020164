/*
 * Runnable that hands one fixed message to ShakeActivity_.mainThreadShowMessage; a
 * RuntimeException from that call is logged under the ShakeActivity_ tag and does not escape run.
 */
package com.quanonor.client.plugin.shake.ui;

import android.util.Log;

class ShowMessageRunnable implements Runnable {
    final ShakeActivity_ activity;

    ShowMessageRunnable(ShakeActivity_ shakeActivity_, String message) {
        activity = shakeActivity_;
        this.message = message;
    }

    private final String message;

    @Override
    public void run() {
        try {
            activity.mainThreadShowMessage(message);
        } catch (final RuntimeException e) {
            Log.e("ShakeActivity_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
