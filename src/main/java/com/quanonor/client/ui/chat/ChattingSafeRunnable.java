/*
 * Runnable that calls ChattingUI_.scrollToPosition with the position captured at construction. A
 * RuntimeException raised while scrolling is logged under the ChattingUI_ tag rather than
 * propagated.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class ChattingSafeRunnable
  implements Runnable
{
  final ChattingUI_ ui;
  private final int value;

  ChattingSafeRunnable(ChattingUI_ paramChattingUI_, int paramInt)
  {
    this.ui = paramChattingUI_;
    this.value = paramInt;
  }

  public void run()
  {
    try
    {
      ChattingUI_.scrollToPosition(this.ui, this.value);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("ChattingUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
