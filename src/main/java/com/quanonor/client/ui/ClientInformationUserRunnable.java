/*
 * Runnable that hands a captured User to ClientInformationUI_.invokeWithUser when run, so user
 * data can be passed to whichever thread runs it.
 */
package com.quanonor.client.ui;

import android.util.Log;

import com.quanonor.client.domain.User;

class ClientInformationUserRunnable implements Runnable {
    final ClientInformationUI_ owner;

    private final User user;

    ClientInformationUserRunnable(ClientInformationUI_ owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // Any RuntimeException is logged under the ClientInformationUI_ tag and dropped, so a
            // failure here does not crash the thread running the task.
            ClientInformationUI_.invokeWithUser(this.owner, this.user);
        } catch (RuntimeException e) {
            Log.e("ClientInformationUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
