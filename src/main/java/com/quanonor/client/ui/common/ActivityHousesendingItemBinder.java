/*
 * Builds a HousesendingItemBinder for a Context and fills the fields that bindItem and the click
 * listeners read. activity is set when the context is an Activity, cityzoneRepository comes from
 * AppPropertyService and accountManager from HouseServiceSingleton, each taken for that context.
 * The constructor runs initActivity, so both services are set before any row is bound.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.service.AppPropertyService;
import com.quanonor.client.service.HouseServiceSingleton;

public final class ActivityHousesendingItemBinder extends HousesendingItemBinder {

    private Context rootContext;

    private ActivityHousesendingItemBinder(Context context) {
        super(context);
        this.rootContext = context;
        initActivity();
    }

    public static ActivityHousesendingItemBinder create(Context context) {
        return new ActivityHousesendingItemBinder(context);
    }

    private void initActivity() {
        if (rootContext instanceof Activity) {
            Activity activity = ((Activity) rootContext);
        }
        if (rootContext instanceof Activity) {
            activity = ((Activity) rootContext);
        }
        cityzoneRepository = AppPropertyService.getInstance(rootContext);
        accountManager = HouseServiceSingleton.getInstance(rootContext);
    }

    /**
     * Calls buildPropertyQuery and refreshNotifier on the two services, only for an Activity
     * context; ActivityHousesendingListAdapter.refresh calls it.
     */
    public void refresh() {
        if (rootContext instanceof Activity) {
            ((AppPropertyService)cityzoneRepository).buildPropertyQuery();
            ((HouseServiceSingleton)accountManager).refreshNotifier();
        }
    }

}
