/*
 * Runnable that passes the captured ClientBroker to RecommendBrokerUI_.callSuperAddBrokerAsync
 * when it runs. The broker is fixed at construction. A RuntimeException during the call is logged
 * under the RecommendBrokerUI_ tag.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

import com.quanonor.client.domain.ClientBroker;

class RecommendBrokerBrokerRunnable implements Runnable {
    final RecommendBrokerUI_ ui;

    private final ClientBroker broker;

    RecommendBrokerBrokerRunnable(RecommendBrokerUI_ recommendBrokerUI_, ClientBroker clientBroker) {
        ui = recommendBrokerUI_;
        broker = clientBroker;
    }

    public void run() {
        try {
            RecommendBrokerUI_.callSuperAddBrokerAsync(ui, broker);
        } catch(RuntimeException exception) {
            Log.e("RecommendBrokerUI_", "A runtime exception was thrown while executing code in a runnable", exception);
        }
    }
}
