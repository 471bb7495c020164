/*
 * Runnable that calls RecommendBrokerUI_.callSuperClearRecommendations on the captured screen. A
 * RuntimeException raised while clearing is logged under the RecommendBrokerUI_ tag rather than
 * propagated.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class RecommendBrokerClearRunnable implements Runnable {
    final RecommendBrokerUI_ ui;

    RecommendBrokerClearRunnable(RecommendBrokerUI_ recommendBrokerUI_) {
        ui = recommendBrokerUI_;
    }

    public void run() {
        try {
            RecommendBrokerUI_.callSuperClearRecommendations(ui);
        } catch(RuntimeException exception) {
            Log.e("RecommendBrokerUI_", "A runtime exception was thrown while executing code in a runnable", exception);
        }
    }
}
