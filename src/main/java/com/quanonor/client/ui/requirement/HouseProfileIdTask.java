/*
 * Runnable that refreshes the owner's threads for one record id through
 * HouseProfileUI_.callSuperRefreshThreads.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class HouseProfileIdTask implements Runnable {
    private final long recordId;
    final HouseProfileUI_ owner;

    HouseProfileIdTask(HouseProfileUI_ outerInstance, long recordId) {
        this.owner = outerInstance;

        this.recordId = recordId;
    }

    public void run() {
        try {
            // The id is a primitive copied in the constructor, so later changes elsewhere do not
            // affect this run; runtime failures are only logged.
            HouseProfileUI_.callSuperRefreshThreads(owner, recordId);
        } catch (RuntimeException e) {
            Log.e("HouseProfileUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
