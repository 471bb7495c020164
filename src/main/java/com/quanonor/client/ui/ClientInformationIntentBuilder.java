/*
 * Builds an explicit Intent for the ClientInformationUI_ activity with no extras, and starts it
 * from the context given at construction.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;

public class ClientInformationIntentBuilder {
    private Context context;
    private final Intent intent;

    public ClientInformationIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, ClientInformationUI_.class);
    }

    public void start() {
        this.context.startActivity(this.intent);
    }
}
