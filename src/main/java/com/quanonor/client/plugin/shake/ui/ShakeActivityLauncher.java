/*
 * Builds an Intent targeting ShakeActivity_ once, at construction, and starts it on the stored
 * context each time launch is called.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.Context;
import android.content.Intent;

public class ShakeActivityLauncher {

    private Context context;
    private final Intent intent;

    public ShakeActivityLauncher(Context context) {
        this.context = context;
        intent = new Intent(context, ShakeActivity_.class);
    }

    public void launch() {
        context.startActivity(intent);
    }

}
