/*
 * Builds the Intent that opens RecommendBrokerUI_ and starts it from the given context. withThread
 * can attach a conversation thread under the "thread" extra and returns the builder for chaining.
 */
package com.quanonor.client.ui.chat;

import android.content.Context;
import android.content.Intent;

public class RecommendBrokerIntentBuilder {
    private Context context;
    private final Intent intent;

    public RecommendBrokerIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, RecommendBrokerUI_.class);
    }

    public RecommendBrokerIntentBuilder withThread(com.quanonor.client.domain.Thread thread) {
        intent.putExtra("thread", thread);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }
}
