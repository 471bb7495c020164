/*
 * Holds an index and, when run, passes it to MyHouseHomepageUI_.callSuperToggleFavorite; a
 * RuntimeException there is logged under the MyHouseHomepageUI_ tag rather than thrown onward.
 */
package com.quanonor.client.ui.house;

import android.util.Log;

class IntRunnable
    implements Runnable
{

    final MyHouseHomepageUI_ homepage;
    private final int index;

    IntRunnable(MyHouseHomepageUI_ homepageUI_, int index) {
        this.homepage = homepageUI_;
        this.index = index;
    }

    @Override
    public void run() {
        try {
        	 MyHouseHomepageUI_.callSuperToggleFavorite(homepage, index);
        } catch (RuntimeException e) {
            Log.e("MyHouseHomepageUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

}
