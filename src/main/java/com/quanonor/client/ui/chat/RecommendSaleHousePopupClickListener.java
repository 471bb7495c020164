/*
 * Click listener that opens the RecommendSaleHouseUI_ popup menu through showPopupMenu, whichever
 * view was tapped.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class RecommendSaleHousePopupClickListener
  implements View.OnClickListener
{
  final RecommendSaleHouseUI_ ui;

  RecommendSaleHousePopupClickListener(RecommendSaleHouseUI_ paramRecommendSaleHouseUI_)
  {
    this.ui = paramRecommendSaleHouseUI_;
  }

  public void onClick(View paramView)
  {
    this.ui.showPopupMenu();
  }
}
