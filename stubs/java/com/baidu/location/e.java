/*
 * Plain stand-in for the Baidu location SDK's obfuscated client "e" (LocationClient in other SDK
 * builds): the same device client, handing fixes of type "a" to listeners of type "c".
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;

public class e extends LocationClient {
    public e(Context context) {
        super(context);
    }

    /** Registers a location listener. */
    public void b(final c listener) {
        b(new BDLocationListener() {
            @Override
            public void a(BDLocation location) {
                listener.a((a) location);
            }

            @Override
            public void b(BDLocation location) {
                listener.b((a) location);
            }
        });
    }

    @Override
    protected BDLocation toFix(Location location) {
        return new a(location);
    }
}
