/*
 * Builds an explicit Intent aimed at FindBrokerUI_ from the given context, with no extras, and
 * start launches it through that same context.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;

public class FindBrokerUIIntentBuilder {

    private Context context;
    private final Intent intent;

    public FindBrokerUIIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, FindBrokerUI_.class);
    }

    public void start() {
        context.startActivity(intent);
    }

}
