/*
 * Runnable that passes its captured message string to RecommendBrokerUI_.callSuperShowError when
 * it runs. A RuntimeException raised while showing the error is logged under the
 * RecommendBrokerUI_ tag.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class RecommendBrokerKeywordRunnable implements Runnable {
    final RecommendBrokerUI_ ui;

    private final String keyword;

    RecommendBrokerKeywordRunnable(RecommendBrokerUI_ recommendBrokerUI_, String s) {
        ui = recommendBrokerUI_;
        keyword = s;
    }

    public void run() {
        try {
            RecommendBrokerUI_.callSuperShowError(ui, keyword);
        } catch(RuntimeException exception) {
            Log.e("RecommendBrokerUI_", "A runtime exception was thrown while executing code in a runnable", exception);
        }
    }
}
