/*
 * Runnable holding a QuestionListUI_ screen and a message string; run passes both to
 * QuestionListUI_.callSuperShowError and logs any RuntimeException from it under the
 * QuestionListUI_ tag instead of rethrowing.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

class QuestionListStringRunnable implements Runnable {
    final QuestionListUI_ ui;
    private final String text;

    QuestionListStringRunnable(QuestionListUI_ ui, String text) {
        this.ui = ui;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            QuestionListUI_.callSuperShowError(ui, text);
        } catch (RuntimeException e) {
            Log.e("QuestionListUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
