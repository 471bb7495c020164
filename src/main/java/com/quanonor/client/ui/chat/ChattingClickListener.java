/*
 * Click listener that opens the chat screen's popup menu whenever the attached view is tapped.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class ChattingClickListener
  implements View.OnClickListener
{
  final ChattingUI ui;

  ChattingClickListener(ChattingUI paramChattingUI)
  {
    this.ui = paramChattingUI;
  }

  public void onClick(View paramView)
  {
    this.ui.showPopupMenu();
  }
}
