/*
 * Builds an explicit Intent for ExitUI_ with an optional "msg" extra, and either starts it from
 * the stored context or hands the Intent out through getIntent.
 */
package com.quanonor.client.ui;

import android.content.Context;
import android.content.Intent;

public class ExitIntentBuilder {
    private Context context;
    private final Intent intent;

    public ExitIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, ExitUI_.class);
    }

    public Intent getIntent() {
        // Returns the builder's own Intent, so extras added later by message also appear on it.
        return this.intent;
    }

    public ExitIntentBuilder message(String msg) {
        this.intent.putExtra("msg", msg);
        return this;
    }

    public void start() {
        this.context.startActivity(this.intent);
    }
}
