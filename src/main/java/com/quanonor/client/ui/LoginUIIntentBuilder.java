/*
 * Builds an explicit intent for LoginUI_, optionally carrying the user name as the userName extra,
 * and starts it from the stored context.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;

public class LoginUIIntentBuilder {
    private Context context;
    private final Intent intent;

    public LoginUIIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, LoginUI_.class);
    }

    /**
     * Returns the builder's own intent, so extras set on it afterwards still apply when start
     * runs.
     */
    public Intent getIntent() {
        return this.intent;
    }

    public LoginUIIntentBuilder withUserName(String userName) {
        this.intent.putExtra("userName", userName);
        return this;
    }

    public void start() {
        this.context.startActivity(this.intent);
    }
}
