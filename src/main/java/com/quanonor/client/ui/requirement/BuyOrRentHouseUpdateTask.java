/*
 * Captures the silence flag at construction and, when run, hands it with the activity to the
 * static BuyOrRentHouseUI_.invokeSuperDeleteRequirement.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

/**
 * Background runnable running the superclass deleteRequirement with its silence flag.
 */
class BuyOrRentHouseUpdateTask
    implements Runnable
{

    final static String TAG = ("BuyOrRentHouseUI_");
    private final boolean silence;
    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseUpdateTask(BuyOrRentHouseUI_ ui, boolean silence) {
        this.ui = ui;
        this.silence = silence;
    }

    @Override
    public void run() {
        try {
            BuyOrRentHouseUI_.invokeSuperDeleteRequirement(ui, silence);
        } catch (RuntimeException e) {
            Log.e(TAG, ("A runtime exception was thrown while executing code in a runnable"), e);
        }
    }

}
