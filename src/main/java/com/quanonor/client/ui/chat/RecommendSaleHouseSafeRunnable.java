/*
 * Runnable that calls RecommendSaleHouseUI_.callSuperLoadHouses on the captured screen. A
 * RuntimeException raised while loading is logged under the RecommendSaleHouseUI_ tag instead of
 * being thrown.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class RecommendSaleHouseSafeRunnable
  implements Runnable
{
  final RecommendSaleHouseUI_ ui;

  RecommendSaleHouseSafeRunnable(RecommendSaleHouseUI_ paramRecommendSaleHouseUI_)
  {
    this.ui = paramRecommendSaleHouseUI_;
  }

  public void run()
  {
    try
    {
      RecommendSaleHouseUI_.callSuperLoadHouses(this.ui);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("RecommendSaleHouseUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
