/*
 * Runnable passing a flag fixed at construction to ReqCityZoneUI_.callSuperOnSaveResult for the
 * owner.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class ReqCityZoneFlagTask implements Runnable {
    private final boolean flag;
    final ReqCityZoneUI_ owner;

    ReqCityZoneFlagTask(ReqCityZoneUI_ outerInstance, boolean flag) {
        this.owner = outerInstance;

        this.flag = flag;
    }

    public void run() {
        try {
            // A RuntimeException from the call is logged under the ReqCityZoneUI_ tag and
            // swallowed.
            ReqCityZoneUI_.callSuperOnSaveResult(owner, flag);
        } catch (RuntimeException e) {
            Log.e("ReqCityZoneUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
