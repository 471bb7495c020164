/*
 * Runnable that shows a toast with the captured string on the ChattingUI_ screen when it runs. A
 * RuntimeException raised while showing it is logged rather than thrown to the running thread.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class ChattingKeywordRunnable
  implements Runnable
{
  final ChattingUI_ ui;
  private final String keyword;

  ChattingKeywordRunnable(ChattingUI_ paramChattingUI_, String paramString)
  {
    this.ui = paramChattingUI_;
    this.keyword = paramString;
  }

  public void run()
  {
    try
    {
      ChattingUI_.showToast(this.ui, this.keyword);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("ChattingUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
