/*
 * Builds an explicit intent for RegisterSuccessUI_ and launches it, asking for a result when it
 * can.
 */
package com.quanonor.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RegisterSuccessIntentBuilder {
    private Context context;
    private final Intent intent;

    public RegisterSuccessIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, RegisterSuccessUI_.class);
    }

    public void startForResult(int requestCode) {
        // Only an Activity can receive a result. A non-Activity context therefore falls back to a
        // plain start, and the request code is dropped.
        if (this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, requestCode);
        } else {
            this.context.startActivity(this.intent);
        }
    }
}
