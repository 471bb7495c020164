/*
 * Runnable that calls FindDistrictUI_.invokeInitViews for its activity, logging and swallowing any
 * RuntimeException so the failure never leaves run.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindDistrictInitRunnable
    implements Runnable
{

    final FindDistrictUI_ activity;

    FindDistrictInitRunnable(FindDistrictUI_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            FindDistrictUI_.invokeInitViews(activity);
        } catch (RuntimeException e) {
            Log.e("FindDistrictUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
