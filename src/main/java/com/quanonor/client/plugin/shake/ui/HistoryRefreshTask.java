/*
 * Runnable that calls ShakeHistoryUI_.mainThreadRefreshActivity, logging any RuntimeException
 * under the ShakeHistoryUI_ tag instead of letting it escape run.
 */
package com.quanonor.client.plugin.shake.ui;

import android.util.Log;

class HistoryRefreshTask implements Runnable {
    final ShakeHistoryUI_ historyUi;

    HistoryRefreshTask(ShakeHistoryUI_ shakeHistoryUI_) {
        historyUi = shakeHistoryUI_;
    }

    @Override
    public void run() {
        try {
            historyUi.mainThreadRefreshActivity();
        } catch (final RuntimeException e) {
            Log.e("ShakeHistoryUI_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
