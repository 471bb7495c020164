/*
 * Plain stand-in for the Baidu location SDK's LocationClient (the SDK is not served). It is a device:
 * a request reports the newest last known location of Android's LocationManager providers (GPS,
 * network, passive), so a test sets the position through Robolectric's LocationManager shadow.
 * Listeners are called on the main thread, as the SDK does; with no known location they get null.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER };

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Registers a location listener. */
    public void b(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Whether the client is started. */
    public boolean c() {
        return started;
    }

    /** Starts the client. */
    public void d() {
        started = true;
    }

    /** Stops the client; requests made before are still answered only while started. */
    public void e() {
        started = false;
    }

    /**
     * Requests a location: 0 when the request is made, 1 when the client is not started.
     */
    public int b() {
        if (!started) {
            return 1;
        }
        final Location location = lastKnownLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = location == null ? null : toFix(location);
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.a(fix);
                }
            }
        });
        return 0;
    }

    /** The fix object handed to listeners. */
    protected BDLocation toFix(Location location) {
        return new BDLocation(location);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (RuntimeException e) {
                // an absent provider or a missing permission: no fix from it
                location = null;
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
