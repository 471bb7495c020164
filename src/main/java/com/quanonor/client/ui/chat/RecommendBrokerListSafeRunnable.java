/*
 * Runnable that hands the broker list captured at construction to
 * RecommendBrokerUI_.callSuperShowBrokers. A RuntimeException raised while showing the list is
 * logged under the RecommendBrokerUI_ tag rather than propagated.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

import java.util.List;

class RecommendBrokerListSafeRunnable implements Runnable {
    final RecommendBrokerUI_ ui;

    private final List list;

    RecommendBrokerListSafeRunnable(RecommendBrokerUI_ recommendBrokerUI_, List list1) {
        ui = recommendBrokerUI_;
        list = list1;
    }

    public void run() {
        try {
            RecommendBrokerUI_.callSuperShowBrokers(ui, list);
        } catch(RuntimeException exception) {
            Log.e("RecommendBrokerUI_", "A runtime exception was thrown while executing code in a runnable", exception);
        }
    }
}
