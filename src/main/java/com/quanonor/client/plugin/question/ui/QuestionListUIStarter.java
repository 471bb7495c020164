/*
 * Creates an Intent targeting QuestionListUI_ from the given Context; start launches it with
 * startActivity and no request code, so no result comes back.
 */
package com.quanonor.client.plugin.question.ui;

import android.content.Context;
import android.content.Intent;

public class QuestionListUIStarter {

    private Context context;
    private final Intent intent;

    public QuestionListUIStarter(Context context) {
        this.context = context;
        intent = new Intent(context, QuestionListUI_.class);
    }

    public void start() {
        context.startActivity(intent);
    }
}
