/*
 * Runnable that passes one fixed message string to ShakeHistoryUI_.mainThreadShowMessage, catching
 * any RuntimeException and logging it under the ShakeHistoryUI_ tag rather than rethrowing.
 */
package com.quanonor.client.plugin.shake.ui;

import android.util.Log;

class HistoryMessageTask implements Runnable {
    final ShakeHistoryUI_ historyUi;

    HistoryMessageTask(ShakeHistoryUI_ shakeHistoryUI_, String message) {
        historyUi = shakeHistoryUI_;
        this.message = message;
    }

    private final String message;

    @Override
    public void run() {
        try {
            historyUi.mainThreadShowMessage(message);
        } catch (final RuntimeException e) {
            Log.e("ShakeHistoryUI_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
