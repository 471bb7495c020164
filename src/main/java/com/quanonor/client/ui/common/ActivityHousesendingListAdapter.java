/*
 * Builds a HousesendingListAdapter whose itemBinder is an ActivityHousesendingItemBinder for the
 * same Context, so rows get that binder's service fields; refresh passes on to the binder when the
 * context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityHousesendingListAdapter extends HousesendingListAdapter {

    private Context rootContext;

    private ActivityHousesendingListAdapter(Context context) {
        super(context);
        this.rootContext = context;
        initBinder();
    }

    public static ActivityHousesendingListAdapter create(Context context) {
        return new ActivityHousesendingListAdapter(context);
    }

    private void initBinder() {
        if (rootContext instanceof Activity) {
            Activity activity = ((Activity) rootContext);
        }
        // Replaces the binder right after super(context) returns, so getView only ever uses this
        // one.
        itemBinder = ActivityHousesendingItemBinder.create(rootContext);
    }

    public void refresh() {
        if (rootContext instanceof Activity) {
            ((ActivityHousesendingItemBinder)itemBinder).refresh();
        }
    }

}
