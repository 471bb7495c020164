/*
 * Holds a Requirement and, when run, passes it with the activity to the static
 * BuyOrRentHouseUI_.invokeSuperSaveRequirement entry point.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.Requirement;

class BuyOrRentHouseSaveRequirementTask
    implements Runnable
{

    final static String TAG = ("BuyOrRentHouseUI_");
    private final Requirement requirement;
    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseSaveRequirementTask(BuyOrRentHouseUI_ ui, Requirement requirement) {
        this.ui = ui;
        this.requirement = requirement;
    }

    @Override
    public void run() {
        try {
            BuyOrRentHouseUI_.invokeSuperSaveRequirement(ui, requirement);
        } catch (RuntimeException e) {
            Log.e(TAG, ("A runtime exception was thrown while executing code in a runnable"), e);
        }
    }

}
