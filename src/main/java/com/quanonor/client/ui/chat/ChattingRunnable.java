/*
 * Runnable that calls ChattingUI_.invokeSuperRefreshThread for the held UI. If that call throws a
 * RuntimeException, it is logged under the "ChattingUI_" tag and swallowed, so it never reaches
 * the thread running this.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class ChattingRunnable
    implements Runnable
{

    ChattingRunnable(ChattingUI_ chattingui)
    {
        ui = chattingui;
    }

    public void run()
    {
        try
        {
            ChattingUI_.invokeSuperRefreshThread(ui);
            return;
        }
        catch (RuntimeException runtimeexception)
        {
            Log.e("ChattingUI_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
        }
    }

    final ChattingUI_ ui;
}
