package com.quanonor.client.ui.requirement;

import android.util.Log;

/**
 * Main-thread runnable that shows the given text as a toast through the superclass method.
 */
class BuyOrRentHouseToastTask
    implements Runnable
{

    final static String TAG = ("BuyOrRentHouseUI_");
    private final String tags;
    final BuyOrRentHouseUI_ ui;

    BuyOrRentHouseToastTask(BuyOrRentHouseUI_ ui, String tags) {
        this.ui = ui;
        this.tags = tags;
    }

    @Override
    public void run() {
        // Runtime exceptions are logged and swallowed so the handler keeps running.
        try {
            BuyOrRentHouseUI_.invokeSuperShowToast(ui, tags);
        } catch (RuntimeException e) {
            Log.e(TAG, ("A runtime exception was thrown while executing code in a runnable"), e);
        }
    }

}
