/*
 * Wraps a call to mainThreadRefreshActivity on the given ShakeActivity_ as a Runnable, logging any
 * RuntimeException it throws under the ShakeActivity_ tag instead of letting it leave run.
 */
package com.quanonor.client.plugin.shake.ui;

import android.util.Log;

class ActivityRefreshTask implements Runnable {
    final ShakeActivity_ activity;

    ActivityRefreshTask(ShakeActivity_ shakeActivity_) {
        activity = shakeActivity_;
    }

    @Override
    public void run() {
        try {
            activity.mainThreadRefreshActivity();
        } catch (final RuntimeException e) {
            Log.e("ShakeActivity_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
