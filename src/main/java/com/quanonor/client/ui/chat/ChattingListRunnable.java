/*
 * Runnable that hands a captured message list and position to ChattingUI_.showMessages when it
 * runs. Both values are fixed at construction. A RuntimeException during display is logged under
 * the ChattingUI_ tag instead of being rethrown.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

import java.util.List;

class ChattingListRunnable
  implements Runnable
{
  final ChattingUI_ ui;
  private final List list;
  private final int position;

  ChattingListRunnable(ChattingUI_ paramChattingUI_, List paramList, int paramInt)
  {
    this.ui = paramChattingUI_;
    this.list = paramList;
    this.position = paramInt;
  }

  public void run()
  {
    try
    {
      ChattingUI_.showMessages(this.ui, this.list, this.position);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("ChattingUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
