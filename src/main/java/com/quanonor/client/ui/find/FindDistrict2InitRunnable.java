/*
 * Runnable that calls FindDistrict2UI_.invokeInitViews for its activity, logging and swallowing
 * any RuntimeException so the failure never leaves run.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindDistrict2InitRunnable
    implements Runnable
{

    final FindDistrict2UI_ activity;

    FindDistrict2InitRunnable(FindDistrict2UI_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            FindDistrict2UI_.invokeInitViews(activity);
        } catch (RuntimeException e) {
            Log.e("FindDistrict2UI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
