/*
 * Carries one BrokerOrHouseData result into a Runnable that hands it to
 * ShakeActivity_.mainThreadShowResult; a RuntimeException from that call is logged under the
 * ShakeActivity_ tag and does not propagate out of run.
 */
package com.quanonor.client.plugin.shake.ui;

import android.util.Log;

import com.quanonor.client.api.result.BrokerOrHouseData;

class BrokerDataRunnable implements Runnable {
    final ShakeActivity_ activity;

    BrokerDataRunnable(ShakeActivity_ shakeActivity_, BrokerOrHouseData data) {
        activity = shakeActivity_;
        this.data = data;
    }

    /**
     * Set once in the constructor; the same object is passed on every run.
     */
    private final BrokerOrHouseData data;

    @Override
    public void run() {
        try {
            activity.mainThreadShowResult(data);
        } catch (final RuntimeException e) {
            Log.e("ShakeActivity_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
