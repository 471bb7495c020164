package com.quanonor.client.ui.requirement;

import android.util.Log;

class HouseProfileRefreshTask implements Runnable {
    final HouseProfileUI_ owner;

    HouseProfileRefreshTask(HouseProfileUI_ outerInstance) {
        this.owner = outerInstance;
    }

    public void run() {
        try {
            // Runs the owner's house deletion, and a runtime exception here is logged and the
            // deletion is abandoned.
            HouseProfileUI_.callSuperDeleteHouse(owner);
        } catch (RuntimeException e) {
            Log.e("HouseProfileUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
