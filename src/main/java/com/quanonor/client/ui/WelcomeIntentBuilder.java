/*
 * Builds an explicit Intent for WelcomeUI_ with no extras. start launches it from the stored
 * context, and getIntent exposes the same instance to callers that launch it themselves.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;

public class WelcomeIntentBuilder {
    private Context context;
    private final Intent intent;

    public WelcomeIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, WelcomeUI_.class);
    }

    public Intent getIntent() {
        return this.intent;
    }

    public void start() {
        this.context.startActivity(this.intent);
    }
}
