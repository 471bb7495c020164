/*
 * Holds a message and, when run, passes it with the activity to the static
 * BuyOrRentHouseUI_.invokeSuperShowToast.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class BuyOrRentHouseToastTask
    implements Runnable
{

    final static String TAG = ("BuyOrRentHouseUI_");
    private final String message;
    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseToastTask(BuyOrRentHouseUI_ ui, String message) {
        this.ui = ui;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            BuyOrRentHouseUI_.invokeSuperShowToast(ui, message);
        } catch (RuntimeException e) {
            Log.e(TAG, ("A runtime exception was thrown while executing code in a runnable"), e);
        }
    }

}
