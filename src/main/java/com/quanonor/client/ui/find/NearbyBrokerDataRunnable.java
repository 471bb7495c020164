/*
 * Runnable that NearbyBrokerUI_.onBrokersLoaded posts to its Handler; when run it calls
 * invokeOnBrokersLoaded, which runs the base NearbyBrokerUI list update with the stored result. A
 * RuntimeException there is logged and swallowed.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

import com.quanonor.client.api.result.FindBrokerData;

class NearbyBrokerDataRunnable
    implements Runnable
{

    final NearbyBrokerUI_ activity;
    private final FindBrokerData data;

    NearbyBrokerDataRunnable(NearbyBrokerUI_ activity, FindBrokerData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            NearbyBrokerUI_.invokeOnBrokersLoaded(activity, data);
        } catch (RuntimeException e) {
            Log.e("NearbyBrokerUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
