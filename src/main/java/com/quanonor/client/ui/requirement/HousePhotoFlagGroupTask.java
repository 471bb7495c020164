/*
 * Runnable that passes a flag and a PhotoTextGroup, both fixed at construction, to
 * HousePhotoUI_.callSuperOnDeleteResult for the owner, logging instead of rethrowing any
 * RuntimeException.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.PhotoTextGroup;

class HousePhotoFlagGroupTask implements Runnable {
    private final boolean flag;
    private final PhotoTextGroup group;
    final HousePhotoUI_ owner;

    HousePhotoFlagGroupTask(HousePhotoUI_ outerInstance, boolean flag, PhotoTextGroup group) {
        this.owner = outerInstance;

        this.flag = flag;
        this.group = group;
    }

    public void run() {
        // Catching here keeps a runtime failure from escaping to the thread that runs this task;
        // an Error still propagates.
        try {
            HousePhotoUI_.callSuperOnDeleteResult(owner, flag, group);
        } catch (RuntimeException e) {
            Log.e("HousePhotoUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
