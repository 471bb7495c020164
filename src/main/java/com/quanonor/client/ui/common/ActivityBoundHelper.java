/*
 * Builds a DelegationApplyAdapter for a Context and wires its dependencies by hand. The private
 * constructor keeps the context and records it as activity when it is an Activity. It then takes
 * the ActivityServices instance for that context as brokerService and only after that runs
 * initLayoutMetrics.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.service.ActivityServices;

public final class ActivityBoundHelper extends DelegationApplyAdapter {

    private Context rootContext;

    private ActivityBoundHelper(Context context) {
        super(context);
        this.rootContext = context;
        initDependencies();
    }

    public static ActivityBoundHelper create(Context context) {
        return new ActivityBoundHelper(context);
    }

    private void initDependencies() {
        if (rootContext instanceof Activity) {
            Activity activity = ((Activity) rootContext);
        }
        if (rootContext instanceof Activity) {
            activity = ((Activity) rootContext);
        }
        brokerService = ActivityServices.getInstance(rootContext);
        initLayoutMetrics();
    }

    /**
     * Calls refresh on brokerService only for an Activity context; with any other context nothing
     * happens.
     */
    public void release() {
        if (rootContext instanceof Activity) {
            ((ActivityServices)brokerService).refresh();
        }
    }

}
