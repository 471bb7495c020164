/*
 * Click listener that forwards any tap on the attached view to ChattingUI_.onMoreClick.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class ChattingMoreClickListener
  implements View.OnClickListener
{
  final ChattingUI_ ui;

  ChattingMoreClickListener(ChattingUI_ paramChattingUI_)
  {
    this.ui = paramChattingUI_;
  }

  public void onClick(View paramView)
  {
    this.ui.onMoreClick();
  }
}
