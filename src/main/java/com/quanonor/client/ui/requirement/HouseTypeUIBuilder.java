/*
 * Builds the Intent for HouseTypeUI_, carrying "bedrooms" and "type" extras, and launches it.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class HouseTypeUIBuilder {
    private final Intent intent;
    private Context context;

    public HouseTypeUIBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, HouseTypeUI_.class);
    }

    public HouseTypeUIBuilder putBedrooms(String bedrooms) {
        intent.putExtra("bedrooms", bedrooms);
        return this;
    }

    public void start(int requestCode) {
        // Only an Activity can get a result back; otherwise startActivity is used and the
        // requestCode is ignored.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * putType may come before or after putBedrooms, but it must precede start, which sends the
     * Intent as it stands then.
     */
    public HouseTypeUIBuilder putType(int type) {
        intent.putExtra("type", type);
        return this;
    }
}
