/*
 * Runnable that calls RecommendSaleHouseUI_.callSuperShowHouses on the captured screen when it
 * runs. A RuntimeException raised while showing the houses is logged under the
 * RecommendSaleHouseUI_ tag rather than propagated.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class RecommendSaleHouseDeleteRunnable
  implements Runnable
{
  final RecommendSaleHouseUI_ ui;

  RecommendSaleHouseDeleteRunnable(RecommendSaleHouseUI_ paramRecommendSaleHouseUI_)
  {
    this.ui = paramRecommendSaleHouseUI_;
  }

  public void run()
  {
    try
    {
      RecommendSaleHouseUI_.callSuperShowHouses(this.ui);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("RecommendSaleHouseUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
