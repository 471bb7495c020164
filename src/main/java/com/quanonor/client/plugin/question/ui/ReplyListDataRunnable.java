/*
 * Captures a ReplyListUI_ screen and one QuestionReplyData result when built, and on run passes
 * both to ReplyListUI_.callSuperShowReplies; a RuntimeException from that call is logged under the
 * ReplyListUI_ tag and goes no further.
 */
package com.quanonor.client.plugin.question.ui;

import android.util.Log;

import com.quanonor.client.api.result.QuestionReplyData;

class ReplyListDataRunnable
    implements Runnable
{

    ReplyListDataRunnable(ReplyListUI_ replylistui_, QuestionReplyData questionreplydata)
    {
        ui = replylistui_;
        data = questionreplydata;
    }

    @Override
    public void run()
    {
        try
        {
            ReplyListUI_.callSuperShowReplies(ui, data);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            Log.e("ReplyListUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final ReplyListUI_ ui;
    private final QuestionReplyData data;
}
