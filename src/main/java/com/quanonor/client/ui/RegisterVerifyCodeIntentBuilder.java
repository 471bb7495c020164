/*
 * Builds an Intent for RegisterVerifyCodeUI_, adds "phone" and "vode" string extras through
 * chained calls, and launches it.
 */
package com.quanonor.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RegisterVerifyCodeIntentBuilder {
    private Context context;
    private final Intent intent;
    
    public RegisterVerifyCodeIntentBuilder(final Context context) {
        this.context = context;
        this.intent = new Intent(context, RegisterVerifyCodeUI_.class);
    }
    
    public RegisterVerifyCodeIntentBuilder withPhone(final String phone) {
        this.intent.putExtra("phone", phone);
        return this;
    }
    
    public RegisterVerifyCodeIntentBuilder withVode(final String vode) {
        this.intent.putExtra("vode", vode);
        return this;
    }
    
    /**
     * An Activity context starts it for a result, so the caller's onActivityResult receives this
     * request code; a non-Activity context falls back to startActivity and drops the code.
     */
    public void start(final int requestCode) {
        if (this.context instanceof Activity) {
            ((Activity)this.context).startActivityForResult(this.intent, requestCode);
            return;
        }
        this.context.startActivity(this.intent);
    }
}
