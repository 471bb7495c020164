/*
 * Builds a TitleBarView for a Context by hand. The constructor reads text size and color from
 * resources and records the activity. bindViews later looks up the bar's views in the activity,
 * attaches the back listener and runs init. bindViews must run after the activity's layout is set,
 * or the lookups return null; with a non-Activity context it does nothing.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;

public final class ActivityTitleBar extends TitleBarView {

    private Context context;

    private ActivityTitleBar(Context context) {
        this.context = context;
        initResources();
    }

    public static ActivityTitleBar create(Context context) {
        return new ActivityTitleBar(context);
    }

    private void initResources() {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
        }
        // Fills textSize and textColor, which addTextButton applies to each added button;
        // getDimension gives the size in pixels.
        Resources resources = context.getResources();
        textSize = resources.getDimension(R.dimen.title_bar_text_size);
        textColor = resources.getColor(R.color.common_text_white);
        if (context instanceof Activity) {
            activity = ((Activity) context);
        }
    }

    public View findView(int id) {
        // Casts without checking, so a non-Activity context throws ClassCastException here;
        // bindViews checks the type before calling.
        Activity activity = ((Activity) context);
        return activity.findViewById(id);
    }

    public void bindViews() {
        if (context instanceof Activity) {
            titleText = (TextView) findView(R.id.titleText);
            rightText = (TextView) findView(R.id.rightText);
            backButton = (ImageButton) findView(R.id.backButton);
            container = (LinearLayout) findView(R.id.container);
            // The listener is attached only when the back button is found in the layout.
            View view = findView(R.id.backButton);
            if (view!=null) {
                view.setOnClickListener(new TitleBarBackClickListener(this));
            }
            init();
        }
    }

}
