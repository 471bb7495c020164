/*
 * Runnable that reports an add result to RecommendBrokerUI_.callSuperOnAddResult, using the broker
 * and the reload flag captured at construction. A RuntimeException from that call is logged under
 * the RecommendBrokerUI_ tag rather than propagated to the thread running it.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

import com.quanonor.client.domain.ClientBroker;

class RecommendBrokerSafeRunnable implements Runnable {
    final RecommendBrokerUI_ ui;

    private final ClientBroker broker;

    private final boolean reload;

    RecommendBrokerSafeRunnable(RecommendBrokerUI_ recommendBrokerUI_, ClientBroker clientBroker, boolean flag) {
        ui = recommendBrokerUI_;
        broker = clientBroker;
        reload = flag;
    }

    public void run() {
        try {
            RecommendBrokerUI_.callSuperOnAddResult(ui, broker, reload);
        } catch(RuntimeException exception) {
            Log.e("RecommendBrokerUI_", "A runtime exception was thrown while executing code in a runnable", exception);
        }
    }
}
