/*
 * Runnable passing a boolean fixed at construction to HouseProfileUI_.callSuperOnDeleteFinished
 * for the owner.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class HouseProfileFlagTask implements Runnable {
    private final boolean flag;
    final HouseProfileUI_ owner;

    HouseProfileFlagTask(HouseProfileUI_ outerInstance, boolean flag) {
        this.owner = outerInstance;

        this.flag = flag;
    }

    public void run() {
        try {
            // A RuntimeException here is logged under the HouseProfileUI_ tag and not rethrown.
            HouseProfileUI_.callSuperOnDeleteFinished(owner, flag);
        } catch (RuntimeException e) {
            Log.e("HouseProfileUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
