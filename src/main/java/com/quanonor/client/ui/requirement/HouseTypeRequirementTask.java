/*
 * Runnable that hands one Requirement, captured at construction, to the owner's saveInBackground.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.Requirement;

class HouseTypeRequirementTask implements Runnable {
    private final Requirement requirement;
    final HouseTypeUI_ owner;

    HouseTypeRequirementTask(HouseTypeUI_ outerInstance, Requirement requirement) {
        this.owner = outerInstance;

        this.requirement = requirement;
    }

    public void run() {
        try {
            // Only the reference is held, so changes made to that Requirement before run executes
            // are seen by the save; runtime failures are logged only.
            owner.saveInBackground(requirement);
        } catch (RuntimeException e) {
            Log.e("HouseTypeUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
