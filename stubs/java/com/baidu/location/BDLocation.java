/*
 * Plain stand-in for the Baidu location SDK's BDLocation (the SDK is not served): one position fix
 * taken from Android's LocationManager, with the SDK's short accessor names that the app calls.
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    /** Location types of the SDK: a satellite fix and a network fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final String time;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;

    public BDLocation(Location location) {
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.radius = location.getAccuracy();
        this.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    /** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
    public String a() {
        return time;
    }

    /** Latitude in degrees. */
    public double b() {
        return latitude;
    }

    /** Longitude in degrees. */
    public double c() {
        return longitude;
    }

    /** Radius of accuracy in metres. */
    public float d() {
        return radius;
    }

    /** Location type: 61 satellite, 161 network. */
    public int e() {
        return locType;
    }
}
