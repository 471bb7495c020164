/*
 * Implements interface c: a copies arg0.b() into the MCApplication instance's latitude and
 * arg0.c() into its longitude when arg0 is non-null, and b does nothing.
 */
package com.quanonor.client.plugin.shake.ui;

import com.quanonor.client.app.MCApplication;

class LocationListener implements com.baidu.location.c {
    final ShakeActivity activity;

    LocationListener(ShakeActivity shakeActivity) {
        activity = shakeActivity;
    }

    @Override
    public void a(com.baidu.location.a arg0) {
        if (arg0 != null) {
            MCApplication.getInstance().latitude = arg0.b();
            MCApplication.getInstance().longitude = arg0.c();
        }
    }

    @Override
    public void b(com.baidu.location.a arg0) {
    }
}
