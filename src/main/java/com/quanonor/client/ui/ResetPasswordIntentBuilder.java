/*
 * Builds an Intent for ResetPasswordUI_ that carries "phone" and "code" string extras, then starts
 * it.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;

public class ResetPasswordIntentBuilder {
    private Context context;
    private final Intent intent;
    
    public ResetPasswordIntentBuilder(final Context context) {
        this.context = context;
        this.intent = new Intent(context, ResetPasswordUI_.class);
    }
    
    public ResetPasswordIntentBuilder withPhone(final String phone) {
        this.intent.putExtra("phone", phone);
        return this;
    }
    
    public ResetPasswordIntentBuilder withCode(final String code) {
        this.intent.putExtra("code", code);
        return this;
    }
    
    /**
     * Takes no request code and always uses startActivity, so no result is returned to the caller.
     */
    public void start() {
        this.context.startActivity(this.intent);
    }
}
