/*
 * Runnable that calls RecommendSaleHouseUI_.callSuperClearAndReload on the captured screen when it
 * runs. A RuntimeException raised while clearing and reloading is logged under the
 * RecommendSaleHouseUI_ tag instead of being thrown.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class RecommendSaleHouseClearRunnable
  implements Runnable
{
  final RecommendSaleHouseUI_ ui;

  RecommendSaleHouseClearRunnable(RecommendSaleHouseUI_ paramRecommendSaleHouseUI_)
  {
    this.ui = paramRecommendSaleHouseUI_;
  }

  public void run()
  {
    try
    {
      RecommendSaleHouseUI_.callSuperClearAndReload(this.ui);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("RecommendSaleHouseUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
