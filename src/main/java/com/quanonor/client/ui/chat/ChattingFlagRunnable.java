/*
 * Runnable that defers a call to ChattingUI_.loadMoreMessages with the boolean flag captured at
 * construction. A RuntimeException thrown by that call is logged under the ChattingUI_ tag instead
 * of propagating.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class ChattingFlagRunnable
  implements Runnable
{
  final ChattingUI_ ui;
  private final boolean flag;

  ChattingFlagRunnable(ChattingUI_ paramChattingUI_, boolean paramBoolean)
  {
    this.ui = paramChattingUI_;
    this.flag = paramBoolean;
  }

  public void run()
  {
    try
    {
      ChattingUI_.loadMoreMessages(this.ui, this.flag);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("ChattingUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
