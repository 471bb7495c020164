/*
 * Runnable that calls QuestionListUI_.callSuperLoadQuestions for the stored screen; a
 * RuntimeException raised there is caught and logged under the QuestionListUI_ tag instead of
 * leaving run.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

class QuestionListVoidRunnable implements Runnable {
    final QuestionListUI_ ui;

    QuestionListVoidRunnable(QuestionListUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        try {
            QuestionListUI_.callSuperLoadQuestions(ui);
        } catch (RuntimeException e) {
            Log.e("QuestionListUI_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
