/*
 * Runnable that passes its stored text to NewQuestionUI_.callSuperShowError for the given screen;
 * a RuntimeException from that call is logged under the NewQuestionUI_ tag and not rethrown.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

class NewQuestionStringRunnable implements Runnable {
    final NewQuestionUI_ ui;
    private final String text;

    NewQuestionStringRunnable(NewQuestionUI_ ui, String text) {
        this.ui = ui;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            NewQuestionUI_.callSuperShowError(ui, text);
        } catch (RuntimeException e) {
            Log.e("NewQuestionUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
