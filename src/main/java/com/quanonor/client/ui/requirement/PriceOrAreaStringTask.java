/*
 * Runnable showing a fixed text through the owner's showToast.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class PriceOrAreaStringTask implements Runnable {
    private final String text;
    final PriceOrAreaUI_ owner;

    PriceOrAreaStringTask(PriceOrAreaUI_ outerInstance, String text) {
        this.owner = outerInstance;

        this.text = text;
    }

    public void run() {
        try {
            // If showToast throws a RuntimeException, it is logged with the PriceOrAreaUI_ tag and
            // run returns normally.
            owner.showToast(text);
        } catch (RuntimeException e) {
            Log.e("PriceOrAreaUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
