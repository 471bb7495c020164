/*
 * Runnable that shows a fixed text through HousePhotoUI_.callSuperShowMessage for the owner.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class HousePhotoStringTask implements Runnable {
    private final String text;
    final HousePhotoUI_ owner;

    HousePhotoStringTask(HousePhotoUI_ outerInstance, String text) {
        this.owner = outerInstance;

        this.text = text;
    }

    public void run() {
        try {
            // Runtime failures are logged and dropped, so a failed message display does not
            // propagate out of run.
            HousePhotoUI_.callSuperShowMessage(owner, text);
        } catch (RuntimeException e) {
            Log.e("HousePhotoUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
