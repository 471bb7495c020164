/*
 * Click listener that sends the RecommendSaleHouseUI_ screen back through its goBack method,
 * whichever view was tapped.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class RecommendSaleHouseClickListener
  implements View.OnClickListener
{
  final RecommendSaleHouseUI_ ui;

  RecommendSaleHouseClickListener(RecommendSaleHouseUI_ paramRecommendSaleHouseUI_)
  {
    this.ui = paramRecommendSaleHouseUI_;
  }

  public void onClick(View paramView)
  {
    this.ui.goBack();
  }
}
