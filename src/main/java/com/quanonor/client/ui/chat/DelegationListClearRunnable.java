/*
 * Runnable that calls DelegationListUI_.clearDelegates on the captured screen. A RuntimeException
 * raised while clearing is logged under the DelegationListUI_ tag instead of being thrown.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class DelegationListClearRunnable implements Runnable {
    final DelegationListUI_ ui;

    DelegationListClearRunnable(DelegationListUI_ uI_) {
        ui = uI_;
    }

    public void run() {
        try {
            DelegationListUI_.clearDelegates(ui);
        } catch(RuntimeException exception) {
            Log.e("DelegationListUI_", "A runtime exception was thrown while executing code in a runnable", exception);
        }
    }
}
