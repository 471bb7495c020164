/*
 * Runnable that carries a boolean to ClientInformationUI_.invokeWithFlag, so the call can be
 * posted to another thread and run later with the captured value.
 */
package com.quanonor.client.ui;

import android.util.Log;

class ClientInformationFlagRunnable implements Runnable {
    final ClientInformationUI_ owner;

    private final boolean flag;

    ClientInformationFlagRunnable(ClientInformationUI_ owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A RuntimeException is logged and swallowed here, so it never reaches the thread or
        // handler running this task.
        try {
            ClientInformationUI_.invokeWithFlag(this.owner, this.flag);
        } catch (RuntimeException e) {
            Log.e("ClientInformationUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
