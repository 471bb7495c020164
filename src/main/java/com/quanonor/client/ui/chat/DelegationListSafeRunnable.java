/*
 * Runnable that calls DelegationListUI_.loadDelegates on the captured screen. A RuntimeException
 * raised while loading is logged under the DelegationListUI_ tag instead of being thrown.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class DelegationListSafeRunnable implements Runnable {
    final DelegationListUI_ ui;

    DelegationListSafeRunnable(DelegationListUI_ uI_) {
        ui = uI_;
    }

    public void run() {
        try {
            DelegationListUI_.loadDelegates(ui);
        } catch(RuntimeException exception) {
            Log.e("DelegationListUI_", "A runtime exception was thrown while executing code in a runnable", exception);
        }
    }
}
