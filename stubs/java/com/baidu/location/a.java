/*
 * Plain stand-in for the Baidu location SDK's obfuscated fix class "a" (the name some SDK builds give
 * BDLocation): the same fix, for the listeners of client "e".
 */
package com.baidu.location;

import android.location.Location;

public class a extends BDLocation {
    public a(Location location) {
        super(location);
    }
}
