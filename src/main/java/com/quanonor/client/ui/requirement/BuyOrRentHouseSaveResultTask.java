/*
 * Captures a boolean outcome at construction and, when run, hands it with the activity to the
 * static BuyOrRentHouseUI_.invokeSuperOnDeleteResult.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

/**
 * Main-thread runnable passing a delete result to the superclass onDeleteResult.
 */
class BuyOrRentHouseSaveResultTask
    implements Runnable
{

    final static String TAG = ("BuyOrRentHouseUI_");
    private final boolean success;
    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseSaveResultTask(BuyOrRentHouseUI_ ui, boolean success) {
        this.ui = ui;
        this.success = success;
    }

    @Override
    public void run() {
        try {
            BuyOrRentHouseUI_.invokeSuperOnDeleteResult(ui, success);
        } catch (RuntimeException e) {
            Log.e(TAG, ("A runtime exception was thrown while executing code in a runnable"), e);
        }
    }

}
