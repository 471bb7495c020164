/*
 * Wraps a call to NewQuestionUI_.callSuperSubmitQuestion for the stored screen in a Runnable, and
 * catches and logs any RuntimeException it throws under the NewQuestionUI_ tag so the exception
 * does not propagate.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

class NewQuestionOtherRunnable
    implements Runnable
{

    NewQuestionOtherRunnable(NewQuestionUI_ newquestionui_)
    {
        ui = newquestionui_;
    }

    @Override
    public void run()
    {
        try
        {
            NewQuestionUI_.callSuperSubmitQuestion(ui);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            Log.e("NewQuestionUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final NewQuestionUI_ ui;
}
