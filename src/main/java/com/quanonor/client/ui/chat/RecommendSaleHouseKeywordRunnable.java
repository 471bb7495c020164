/*
 * Runnable that passes its captured message string to RecommendSaleHouseUI_.callSuperShowError
 * when it runs. The string is fixed at construction. A RuntimeException raised while showing the
 * error is logged under the RecommendSaleHouseUI_ tag.
 */
package com.quanonor.client.ui.chat;

import android.util.Log;

class RecommendSaleHouseKeywordRunnable
  implements Runnable
{
  final RecommendSaleHouseUI_ ui;
  private final String keyword;

  RecommendSaleHouseKeywordRunnable(RecommendSaleHouseUI_ paramRecommendSaleHouseUI_, String paramString)
  {
    this.ui = paramRecommendSaleHouseUI_;
    this.keyword = paramString;
  }

  public void run()
  {
    try
    {
      RecommendSaleHouseUI_.callSuperShowError(this.ui, this.keyword);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Log.e("RecommendSaleHouseUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
