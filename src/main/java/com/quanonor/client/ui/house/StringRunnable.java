/*
 * Holds a message and, when run, hands it to MyHouseHomepageUI_.callSuperShowError; any
 * RuntimeException from that call is logged under the MyHouseHomepageUI_ tag and goes no further.
 */
package com.quanonor.client.ui.house;

import android.util.Log;

class StringRunnable
    implements Runnable
{

    final MyHouseHomepageUI_ homepage;
    private final String text;

    StringRunnable(MyHouseHomepageUI_ homepageUI_, String text) {
        this.homepage = homepageUI_;
        this.text = text;
    }

    @Override
    public void run() {
        try {
        	 MyHouseHomepageUI_.callSuperShowError(homepage, text);
        } catch (RuntimeException e) {
            Log.e("MyHouseHomepageUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
