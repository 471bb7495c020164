/*
 * Runnable that NearbyBrokerUI_.showError posts to its Handler; run calls invokeShowError so the
 * base showError stops the refresh indicators, closes the progress dialog and toasts the message,
 * with any RuntimeException logged and swallowed.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class NearbyBrokerErrorRunnable
    implements Runnable
{

    final NearbyBrokerUI_ activity;
    private final String message;

    NearbyBrokerErrorRunnable(NearbyBrokerUI_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            NearbyBrokerUI_.invokeShowError(activity, message);
        } catch (RuntimeException e) {
            Log.e("NearbyBrokerUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
