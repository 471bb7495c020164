/*
 * Click listener that forwards any tap on the attached view to ChattingUI_.onSendClick.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class ChattingSendClickListener
  implements View.OnClickListener
{
  final ChattingUI_ ui;

  ChattingSendClickListener(ChattingUI_ paramChattingUI_)
  {
    this.ui = paramChattingUI_;
  }

  public void onClick(View paramView)
  {
    this.ui.onSendClick();
  }
}
