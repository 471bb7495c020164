/*
 * Builds an explicit Intent for the ClientProfileUI_ activity, with an optional "isRegister"
 * boolean extra, and starts it from the stored context.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;

public class ClientProfileIntentBuilder {
    private Context context;
    private final Intent intent;

    public ClientProfileIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, ClientProfileUI_.class);
    }

    public ClientProfileIntentBuilder register(boolean register) {
        // Returns this for chaining; call it before start, since start sends the Intent as it is
        // at that moment.
        this.intent.putExtra("isRegister", register);
        return this;
    }

    public void start() {
        this.context.startActivity(this.intent);
    }
}
