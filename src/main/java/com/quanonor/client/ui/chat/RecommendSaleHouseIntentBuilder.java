/*
 * Fluent builder for the Intent that opens RecommendSaleHouseUI_. It can set the saleRentType and
 * thread extras, and each with-method returns the same builder for chaining.
 */
package com.quanonor.client.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RecommendSaleHouseIntentBuilder
{
  private Context context;
  private final Intent intent;

  public RecommendSaleHouseIntentBuilder(Context paramContext)
  {
    this.context = paramContext;
    this.intent = new Intent(paramContext, RecommendSaleHouseUI_.class);
  }

  public RecommendSaleHouseIntentBuilder withSaleRentType(int paramInt)
  {
    this.intent.putExtra("saleRentType", paramInt);
    return this;
  }

  public RecommendSaleHouseIntentBuilder withThread(com.quanonor.client.domain.Thread paramThread)
  {
    this.intent.putExtra("thread", paramThread);
    return this;
  }

  public void start()
  {
    this.context.startActivity(this.intent);
  }

  public void startForResult(int paramInt)
  {
    // startActivityForResult exists only on Activity. Any other context falls back to a plain
    // startActivity, so no result arrives for the given request code.
    if ((this.context instanceof Activity))
    {
      ((Activity)this.context).startActivityForResult(this.intent, paramInt);
      return;
    }
    this.context.startActivity(this.intent);
  }
}
