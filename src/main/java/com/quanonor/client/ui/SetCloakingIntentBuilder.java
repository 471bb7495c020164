/*
 * Builds an Intent for SetCloakingUI_ with no extras. Starting from an Activity uses
 * startActivityForResult with the request code; any other context uses a plain startActivity.
 */
package com.quanonor.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class SetCloakingIntentBuilder {
    private Context context;
    private final Intent intent;
    
    public SetCloakingIntentBuilder(final Context context) {
        this.context = context;
        this.intent = new Intent(context, SetCloakingUI_.class);
    }
    
    public void start(final int requestCode) {
        if (this.context instanceof Activity) {
            ((Activity)this.context).startActivityForResult(this.intent, requestCode);
            return;
        }
        this.context.startActivity(this.intent);
    }
}
