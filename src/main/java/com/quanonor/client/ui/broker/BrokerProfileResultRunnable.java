/*
 * Runnable that carries one BrokerProfileResult and, when run, hands it to the profile screen
 * through the static invokeShowProfile call.
 */
package com.quanonor.client.ui.broker;

import android.util.Log;

import com.quanonor.client.api.result.BrokerProfileResult;

class BrokerProfileResultRunnable implements Runnable {
    final BrokerProfileUI_ ui;
    private final BrokerProfileResult result;

    BrokerProfileResultRunnable(BrokerProfileUI_ ui, BrokerProfileResult result) {
        this.ui = ui;
        this.result = result;
    }

    @Override
    public void run() {
        // Runtime exceptions from showing the profile are logged and swallowed, so they never
        // leave run().
        try {
            BrokerProfileUI_.invokeShowProfile(this.ui, this.result);
        } catch (RuntimeException e) {
            Log.e("BrokerProfileUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
