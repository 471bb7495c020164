/*
 * Builds an explicit intent for MainUI_ with no extras and starts it from the context given to the
 * constructor.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;

public class MainUIIntentBuilder {
    private Context context;
    private final Intent intent;

    public MainUIIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, MainUI_.class);
    }

    public void start() {
        this.context.startActivity(this.intent);
    }
}
