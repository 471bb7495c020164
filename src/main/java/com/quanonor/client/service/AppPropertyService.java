/*
 * Process-wide PropertyService built lazily on the application context. getInstance keeps the
 * first instance in a static field, and later calls return that same instance whatever context
 * they pass.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

public final class AppPropertyService extends PropertyService
{
    private static AppPropertyService instance;
    private Context context_;

    private AppPropertyService(Context context)
    {
        super(context);
        context_ = context;
        checkActivityContext();
    }

    public static AppPropertyService getInstance(Context context)
    {
        if(instance == null){
            // An application context is never an Activity, so the instanceof Activity checks in
            // this class are false for the cached instance.
            instance = new AppPropertyService(context.getApplicationContext());
        }
        return instance;
    }

    private void checkActivityContext()
    {
        if(context_ instanceof Activity)
        {
            Activity activity = (Activity)context_;
        }
    }

    public void afterInjection()
    {
        if(!(context_ instanceof Activity)) { }
    }

}
