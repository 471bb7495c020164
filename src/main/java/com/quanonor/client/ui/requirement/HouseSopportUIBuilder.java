/*
 * Builds the Intent for HouseSopportUI_ with a String "config" extra and starts it, asking for a
 * result when it can.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class HouseSopportUIBuilder {
    private final Intent intent;
    private Context context;

    public HouseSopportUIBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, HouseSopportUI_.class);
    }

    public HouseSopportUIBuilder putConfig(String config) {
        intent.putExtra("config", config);
        return this;
    }

    public void start(int requestCode) {
        // Results need an Activity; from any other Context this falls back to startActivity and
        // drops the requestCode.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
