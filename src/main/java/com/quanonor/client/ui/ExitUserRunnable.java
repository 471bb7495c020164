/*
 * Runnable that passes a captured long id to ExitUI_.invokeWithId when run.
 */
package com.quanonor.client.ui;

import android.util.Log;

class ExitUserRunnable implements Runnable {
    final ExitUI_ owner;

    private final long id;

    ExitUserRunnable(ExitUI_ owner, long id) {
        this.owner = owner;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // A RuntimeException from the call is logged under the ExitUI_ tag and not rethrown,
            // so the thread running this task keeps going.
            ExitUI_.invokeWithId(this.owner, this.id);
        } catch (RuntimeException e) {
            Log.e("ExitUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
