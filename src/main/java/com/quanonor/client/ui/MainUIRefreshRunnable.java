/*
 * Runnable that calls MainUI_.invokeSuperSyncData for its owner, logging any RuntimeException
 * under the MainUI_ tag instead of letting it escape.
 */
package com.quanonor.client.ui;

import android.util.Log;

class MainUIRefreshRunnable implements Runnable {
    final MainUI_ owner;

    MainUIRefreshRunnable(MainUI_ owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            MainUI_.invokeSuperSyncData(this.owner);
        } catch (RuntimeException e) {
            Log.e("MainUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
