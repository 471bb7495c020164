/*
 * Runnable that carries two Requirement values, two HouseRequirement values and a district list
 * and, when run, passes them in that order with the activity to
 * FindDistrictUI_.invokeShowDistricts. A RuntimeException from that call is logged under the
 * FindDistrictUI_ tag and swallowed, so run never throws it.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;

import java.util.List;

class FindDistrictDataRunnable
    implements Runnable
{

    final FindDistrictUI_ activity;
    private final Requirement requirement;
    private final Requirement secondRequirement;
    private final HouseRequirement houseRequirement;
    private final HouseRequirement secondHouseRequirement;
    private final List districts;

    /**
     * Arguments are stored as given; none of them is checked for null here.
     */
    FindDistrictDataRunnable(FindDistrictUI_ activity, Requirement requirement, Requirement secondRequirement, HouseRequirement houseRequirement, HouseRequirement secondHouseRequirement, List districts) {
        this.activity = activity;
        this.requirement = requirement;
        this.secondRequirement = secondRequirement;
        this.houseRequirement = houseRequirement;
        this.secondHouseRequirement = secondHouseRequirement;
        this.districts = districts;
    }

    @Override
    public void run() {
        try {
            FindDistrictUI_.invokeShowDistricts(activity, requirement, secondRequirement, houseRequirement, secondHouseRequirement, districts);
        } catch (RuntimeException e) {
            Log.e("FindDistrictUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
