/*
 * Captures a QuestionListUI_ screen and one QuestionData result at construction, and on run hands
 * both to QuestionListUI_.callSuperShowQuestions; a RuntimeException thrown there is logged under
 * the QuestionListUI_ tag rather than rethrown.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

import com.quanonor.client.api.result.QuestionData;

class QuestionListDataRunnable
    implements Runnable
{

    QuestionListDataRunnable(QuestionListUI_ questionlistui_, QuestionData questiondata)
    {
        ui = questionlistui_;
        data = questiondata;
    }

    @Override
    public void run()
    {
        try
        {
            QuestionListUI_.callSuperShowQuestions(ui, data);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            Log.e("QuestionListUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final QuestionListUI_ ui;
    private final QuestionData data;
}
