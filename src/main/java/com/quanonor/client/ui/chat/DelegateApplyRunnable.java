/*
 * Runs the agree-delegate step for one stored delegate application by passing it, with its stored
 * activity, to DelegationListUI_.callSuperDoAgreeDelegate; a RuntimeException is logged under the
 * DelegationListUI_ tag instead of reaching the thread that runs it.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

import com.quanonor.client.domain.UserDelegateApply;

class DelegateApplyRunnable implements Runnable {
    final DelegationListUI_ ui;
    private final UserDelegateApply apply;

    DelegateApplyRunnable(DelegationListUI_ ui, UserDelegateApply apply) {
        this.ui = ui;
        this.apply = apply;
    }

    @Override
    public void run() {
        try {
            DelegationListUI_.callSuperDoAgreeDelegate(this.ui, apply);
        } catch (RuntimeException e) {
            Log.e("DelegationListUI_", "A runtime exception was thrown while executing code in a " +
                    "runnable", e);
        }
    }
}
