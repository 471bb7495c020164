/*
 * Runnable that passes a captured conversation thread to ChattingUI_.showTopResult when it runs.
 * The field uses the domain Thread type, not java.lang.Thread, so the name is written out in full.
 * A RuntimeException is logged.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class ChattingThreadRunnable
  implements Runnable
{
  final ChattingUI_ ui;
  private final com.quanonor.client.domain.Thread thread;

  ChattingThreadRunnable(ChattingUI_ paramChattingUI_, com.quanonor.client.domain.Thread paramThread)
  {
    this.ui = paramChattingUI_;
    this.thread = paramThread;
  }

  public void run()
  {
    try
    {
      ChattingUI_.showTopResult(this.ui, this.thread);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("ChattingUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
