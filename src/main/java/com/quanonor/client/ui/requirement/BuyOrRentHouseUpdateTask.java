package com.quanonor.client.ui.requirement;

import android.util.Log;

/**
 * Runnable passing a success flag to the superclass requirementSaved handler.
 */
class BuyOrRentHouseUpdateTask
    implements Runnable
{

    final static String TAG = ("BuyOrRentHouseUI_");
    private final boolean success;
    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseUpdateTask(BuyOrRentHouseUI_ ui, boolean success) {
        this.ui = ui;
        this.success = success;
    }

    @Override
    public void run() {
        // Runtime exceptions are logged and swallowed, not rethrown.
        try {
            BuyOrRentHouseUI_.invokeSuperDeleteRequirement(ui, success);
        } catch (RuntimeException e) {
            Log.e(TAG, ("A runtime exception was thrown while executing code in a runnable"), e);
        }
    }

}
