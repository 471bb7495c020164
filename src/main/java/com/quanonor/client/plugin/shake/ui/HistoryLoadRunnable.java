/*
 * Runnable carrying one ShakeHistory to ShakeActivity_.mainThreadSaveHistory; any RuntimeException
 * from that call is logged under the ShakeActivity_ tag and does not leave run.
 */
package com.quanonor.client.plugin.shake.ui;

import android.util.Log;

import com.quanonor.client.domain.ShakeHistory;

class HistoryLoadRunnable implements Runnable {
    final ShakeActivity_ activity;

    HistoryLoadRunnable(ShakeActivity_ shakeActivity_, ShakeHistory history) {
        activity = shakeActivity_;
        this.history = history;
    }

    /**
     * Set once in the constructor; the same object is passed on every run.
     */
    private final ShakeHistory history;

    @Override
    public void run() {
        try {
            activity.mainThreadSaveHistory(history);
        } catch (final RuntimeException e) {
            Log.e("ShakeActivity_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
