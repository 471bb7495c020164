/*
 * Forwards any click on the attached view to ChattingUI_.onHouseClick, whichever view was clicked.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class ChattingHouseClickListener
  implements View.OnClickListener
{
  final ChattingUI_ ui;

  ChattingHouseClickListener(ChattingUI_ paramChattingUI_)
  {
    this.ui = paramChattingUI_;
  }

  public void onClick(View paramView)
  {
    this.ui.onHouseClick();
  }
}
