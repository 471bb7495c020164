/*
 * Runnable wrapping HousePhotoUI_.callSuperDeletePhotoInBackground for one PhotoTextGroup fixed at
 * construction.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.PhotoTextGroup;

class HousePhotoGroupTask implements Runnable {
    private final PhotoTextGroup group;
    final HousePhotoUI_ owner;

    HousePhotoGroupTask(HousePhotoUI_ outerInstance, PhotoTextGroup group) {
        this.owner = outerInstance;

        this.group = group;
    }

    public void run() {
        try {
            // A RuntimeException from the call is logged under the HousePhotoUI_ tag and
            // swallowed, so run returns normally.
            HousePhotoUI_.callSuperDeletePhotoInBackground(owner, group);
        } catch (RuntimeException e) {
            Log.e("HousePhotoUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
