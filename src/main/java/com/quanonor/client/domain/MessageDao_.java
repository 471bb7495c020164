/*
 * Subclass of MessageDao that holds an Android Context. getInstance_ builds a new instance on
 * every call, with no caching, and rebind swaps the context later. init_ and afterSetContentView_
 * only test whether the context is an Activity and change no state.
 */
package com.quanonor.client.domain;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Generated subclass of {@link MessageDao}
 * 
 */
public final class MessageDao_ extends MessageDao {
    private Context context;
    
	public static MessageDao_ getInstance_(Context context) {
        return new MessageDao_(context);
    }

    private MessageDao_(Context context) {
        this.context = context;
        init_();
    }

    private void init_() {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
        }
    }

    public void afterSetContentView_() {
        {
            boolean _c = context instanceof Activity;
        }
    }

    /**
     * The context is cast to Activity, so this throws ClassCastException when the instance was
     * built or rebound with any other Context.
     */
    public View findViewById(int id) {
        return ((Activity) context).findViewById(id);
    }

	public void rebind(Context context) {
        this.context = context;
        init_();
    }
    
}
