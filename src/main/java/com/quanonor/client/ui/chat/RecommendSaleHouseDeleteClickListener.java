/*
 * Click listener that asks RecommendSaleHouseUI_ to confirm a delete through confirmDelete,
 * whichever view was tapped.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class RecommendSaleHouseDeleteClickListener
  implements View.OnClickListener
{
  final RecommendSaleHouseUI_ ui;

  RecommendSaleHouseDeleteClickListener(RecommendSaleHouseUI_ paramRecommendSaleHouseUI_)
  {
    this.ui = paramRecommendSaleHouseUI_;
  }

  public void onClick(View paramView)
  {
    this.ui.confirmDelete();
  }
}
