/*
 * Runnable showing a fixed text through ReqCityZoneUI_.callSuperShowToast for the owner.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class ReqCityZoneStringTask implements Runnable {
    private final String text;
    final ReqCityZoneUI_ owner;

    ReqCityZoneStringTask(ReqCityZoneUI_ outerInstance, String text) {
        this.owner = outerInstance;

        this.text = text;
    }

    public void run() {
        try {
            // Any RuntimeException is logged with the ReqCityZoneUI_ tag, so it does not propagate
            // out of run.
            ReqCityZoneUI_.callSuperShowToast(owner, text);
        } catch (RuntimeException e) {
            Log.e("ReqCityZoneUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
