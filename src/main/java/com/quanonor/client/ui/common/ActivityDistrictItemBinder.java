/*
 * Builds a DistrictItemBinder through create and keeps the Context it was given; the constructor
 * runs initActivity after the superclass setup.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityDistrictItemBinder extends DistrictItemBinder {

    private Context rootContext;

    private ActivityDistrictItemBinder(Context context) {
        super(context);
        this.rootContext = context;
        initActivity();
    }

    public static ActivityDistrictItemBinder create(Context context) {
        return new ActivityDistrictItemBinder(context);
    }

    private void initActivity() {
        if (rootContext instanceof Activity) {
            Activity activity = ((Activity) rootContext);
        }
    }

    /**
     * Called by ActivityDistrictListAdapter.refresh for an Activity context; it changes no state.
     */
    public void refresh() {
        if (rootContext instanceof Activity) {
        }
    }

}
