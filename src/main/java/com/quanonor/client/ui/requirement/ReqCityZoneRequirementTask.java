/*
 * Runnable that saves one Requirement, captured at construction, through
 * ReqCityZoneUI_.callSuperSaveRequirement.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.Requirement;

class ReqCityZoneRequirementTask implements Runnable {
    private final Requirement requirement;
    final ReqCityZoneUI_ owner;

    ReqCityZoneRequirementTask(ReqCityZoneUI_ outerInstance, Requirement requirement) {
        this.owner = outerInstance;

        this.requirement = requirement;
    }

    public void run() {
        try {
            // The stored reference is used, so edits to that Requirement made before run executes
            // are included; runtime failures are logged and not rethrown.
            ReqCityZoneUI_.callSuperSaveRequirement(owner, requirement);
        } catch (RuntimeException e) {
            Log.e("ReqCityZoneUI_",
                    "A runtime exception was thrown while executing code " + "in a runnable", e);
        }
    }
}
