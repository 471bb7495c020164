/*
 * Plain stand-in for the Baidu location SDK's BDLocationListener: a(fix) receives a location, or
 * null when the device has none; b(fix) is the SDK's point-of-interest callback.
 */
package com.baidu.location;

public interface BDLocationListener {
    void a(BDLocation location);

    void b(BDLocation location);
}
