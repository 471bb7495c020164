/*
 * Runnable that calls ReplyListUI_.callSuperMarkQuestionRead on the stored screen, catching any
 * RuntimeException and logging it under the ReplyListUI_ tag so it does not reach whoever runs it.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

class ReplyListOtherRunnable
    implements Runnable
{

    ReplyListOtherRunnable(ReplyListUI_ replylistui_)
    {
        ui = replylistui_;
    }

    @Override
    public void run()
    {
        try
        {
            ReplyListUI_.callSuperMarkQuestionRead(ui);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            Log.e("ReplyListUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final ReplyListUI_ ui;
}
