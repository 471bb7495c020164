/*
 * Holds the fragment to switch to and, when run, calls MainUI_.invokeSuperChangeFrame with it.
 * RuntimeExceptions are logged under the MainUI_ tag rather than propagated.
 */
package com.quanonor.client.ui;

import android.util.Log;

class MainUIDataRunnable implements Runnable {
    final MainUI_ owner;
    private final BaseFragment val$frameItem;

    MainUIDataRunnable(MainUI_ owner, BaseFragment frameItem) {
        this.owner = owner;
        this.val$frameItem = frameItem;
    }

    @Override
    public void run() {
        try {
            MainUI_.invokeSuperChangeFrame(this.owner, this.val$frameItem);
        } catch (RuntimeException e) {
            Log.e("MainUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
