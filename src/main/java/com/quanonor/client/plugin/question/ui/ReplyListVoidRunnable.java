/*
 * Runnable that invokes ReplyListUI_.callSuperLoadReplies on the stored screen; any
 * RuntimeException is caught and logged under the ReplyListUI_ tag instead of leaving run.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

class ReplyListVoidRunnable
    implements Runnable
{

    ReplyListVoidRunnable(ReplyListUI_ replylistui_)
    {
        ui = replylistui_;
    }

    @Override
    public void run()
    {
        try
        {
            ReplyListUI_.callSuperLoadReplies(ui);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            Log.e("ReplyListUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final ReplyListUI_ ui;
}
