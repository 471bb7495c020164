/*
 * Runnable that passes its stored activity and district list to
 * FindDistrict2UI_.invokeShowDistricts; any RuntimeException thrown there is logged under the
 * FindDistrict2UI_ tag and swallowed, so it never escapes run.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

import java.util.List;

class FindDistrict2DataRunnable
    implements Runnable
{

    final FindDistrict2UI_ activity;
    private final List districts;

    FindDistrict2DataRunnable(FindDistrict2UI_ activity, List districts) {
        this.activity = activity;
        this.districts = districts;
    }

    @Override
    public void run() {
        try {
            FindDistrict2UI_.invokeShowDistricts(activity, districts);
        } catch (RuntimeException e) {
            Log.e("FindDistrict2UI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
