/*
 * Runnable that calls RecommendBrokerUI_.callSuperLoadBrokers on the captured screen. A
 * RuntimeException raised while loading is logged under the RecommendBrokerUI_ tag instead of
 * being thrown.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class RecommendBrokerLoadRunnable implements Runnable {
    final RecommendBrokerUI_ ui;

    RecommendBrokerLoadRunnable(RecommendBrokerUI_ recommendBrokerUI_) {
        ui = recommendBrokerUI_;
    }

    public void run() {
        try {
            RecommendBrokerUI_.callSuperLoadBrokers(ui);
        } catch(RuntimeException exception) {
            Log.e("RecommendBrokerUI_", "A runtime exception was thrown while executing code in a runnable", exception);
        }
    }
}
