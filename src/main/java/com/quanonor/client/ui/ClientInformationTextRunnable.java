/*
 * Runnable that hands a captured String to ClientInformationUI_.invokeWithText when run, logging
 * any RuntimeException instead of letting it escape.
 */
package com.quanonor.client.ui;

import android.util.Log;

class ClientInformationTextRunnable implements Runnable {
    final ClientInformationUI_ owner;

    private final String text;

    ClientInformationTextRunnable(ClientInformationUI_ owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The text reference is fixed at construction, so this call always uses the value captured
        // then.
        try {
            ClientInformationUI_.invokeWithText(this.owner, this.text);
        } catch (RuntimeException e) {
            Log.e("ClientInformationUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
