/*
 * Builds a DistrictListAdapter whose itemBinder is an ActivityDistrictItemBinder made from the
 * same Context; refresh passes on to that binder when the context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityDistrictListAdapter extends DistrictListAdapter {

    private Context rootContext;

    private ActivityDistrictListAdapter(Context context) {
        super(context);
        this.rootContext = context;
        initBinder();
    }

    public static ActivityDistrictListAdapter create(Context context) {
        return new ActivityDistrictListAdapter(context);
    }

    private void initBinder() {
        if (rootContext instanceof Activity) {
            Activity activity = ((Activity) rootContext);
        }
        // Set right after super(context) returns, so every later getView builds rows with this
        // binder.
        itemBinder = ActivityDistrictItemBinder.create(rootContext);
    }

    public void refresh() {
        if (rootContext instanceof Activity) {
            ((ActivityDistrictItemBinder)itemBinder).refresh();
        }
    }

}
