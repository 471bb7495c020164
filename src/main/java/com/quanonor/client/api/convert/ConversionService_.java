/*
 * Provides one process-wide ConversionService: getInstance_ creates it on first call with the
 * application context. The constructor runs init_, which calls init(), so the converter map exists
 * before any convert call. Later calls ignore their context argument and return the same instance.
 */
package com.quanonor.client.api.convert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ConversionService_
    extends ConversionService
{

    private Context context_;
    private static ConversionService_ instance_;

    public static ConversionService_ getInstance_(Context context) {
        if (instance_ == null) {
            // Storing the application context rather than the caller's means the singleton holds
            // no Activity.
            instance_ = new ConversionService_(context.getApplicationContext());
        }
        return instance_;
    }

    private ConversionService_(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        init();
    }

    public void rebind(Context context) {
    }

    public void afterSetContentView_() {
        if (!(context_ instanceof Activity)) {
            return ;
        }
    }

    public View findViewById(int id) {
        return (((Activity) context_).findViewById(id));
    }

}
