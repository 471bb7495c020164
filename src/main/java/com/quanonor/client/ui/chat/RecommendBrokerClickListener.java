/*
 * Click listener that asks RecommendBrokerUI to confirm clearing its recommendations, whichever
 * view was tapped.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class RecommendBrokerClickListener
  implements View.OnClickListener
{
  final RecommendBrokerUI ui;

  RecommendBrokerClickListener(RecommendBrokerUI paramRecommendBrokerUI)
  {
    this.ui = paramRecommendBrokerUI;
  }

  public void onClick(View paramView)
  {
    this.ui.confirmClear();
  }
}
