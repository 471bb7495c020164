/*
 * Runnable that invokes NewQuestionUI_.callSuperOnSubmitted on the stored screen, logging any
 * RuntimeException under the NewQuestionUI_ tag so it does not escape run on the thread that
 * executes it.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

class NewQuestionVoidRunnable
    implements Runnable
{

    NewQuestionVoidRunnable(NewQuestionUI_ newquestionui_)
    {
        ui = newquestionui_;
    }

    @Override
    public void run()
    {
        try
        {
            NewQuestionUI_.callSuperOnSubmitted(ui);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            Log.e("NewQuestionUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final NewQuestionUI_ ui;
}
