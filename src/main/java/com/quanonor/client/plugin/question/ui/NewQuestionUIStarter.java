/*
 * Builds an Intent for NewQuestionUI_ from a Context and launches it.
 */
package com.quanonor.client.plugin.question.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class NewQuestionUIStarter {

    private Context context;
    private final Intent intent;

    public NewQuestionUIStarter(Context context) {
        this.context = context;
        intent = new Intent(context, NewQuestionUI_.class);
    }

    /**
     * Only an Activity can get a result back, so any other context falls back to a plain
     * startActivity and requestCode is ignored.
     */
    public void startForResult(int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
