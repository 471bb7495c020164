/*
 * Builds an explicit intent for BrokerHouseUI_, and start launches it from the stored context.
 */
package com.quanonor.client.ui.broker;

import android.content.Context;
import android.content.Intent;

public class BrokerHouseIntentBuilder
{
  private Context context;
  private final Intent intent;

  public BrokerHouseIntentBuilder(Context paramContext)
  {
    this.context = paramContext;
    this.intent = new Intent(paramContext, BrokerHouseUI_.class);
  }

  public BrokerHouseIntentBuilder setRelUserId(long paramLong)
  {
    // relUserId is the only extra set here, and a second call replaces the earlier value.
    this.intent.putExtra("relUserId", paramLong);
    return this;
  }

  public void start()
  {
    this.context.startActivity(this.intent);
  }
}
