/*
 * Holds a ReplyListUI_ screen and a message text; run hands both to
 * ReplyListUI_.callSuperShowError, and a RuntimeException thrown there is logged under the
 * ReplyListUI_ tag rather than propagated.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

class ReplyListStringRunnable
    implements Runnable
{

    ReplyListStringRunnable(ReplyListUI_ replylistui_, String s)
    {
        ui = replylistui_;
        text = s;
    }

    @Override
    public void run()
    {
        try
        {
            ReplyListUI_.callSuperShowError(ui, text);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            Log.e("ReplyListUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final ReplyListUI_ ui;
    private final String text;
}
