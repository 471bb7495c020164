/*
 * Carries a flag and an index to MyHouseHomepageUI_.callSuperOnFavoriteChanged when run; a
 * RuntimeException from that call is logged under the MyHouseHomepageUI_ tag instead of escaping
 * the thread running it.
 */
package com.quanonor.client.ui.house;

import android.util.Log;

class FlagIndexRunnable
    implements Runnable
{

    final MyHouseHomepageUI_ homepage;
    private final boolean flag;
    private final int index;

    FlagIndexRunnable(MyHouseHomepageUI_ homepageUI_, boolean flag, int index) {
        this.homepage = homepageUI_;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public void run() {
        try {
        	 MyHouseHomepageUI_.callSuperOnFavoriteChanged(homepage, flag, index);
        } catch (RuntimeException e) {
            Log.e("MyHouseHomepageUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }

}
