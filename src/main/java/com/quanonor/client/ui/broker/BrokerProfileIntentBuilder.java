/*
 * Fluent builder for the intent that opens BrokerProfileUI_. Each setter writes one of three
 * extras (clientBroker, chientBrokerId, type), and BrokerProfileUI_.readIntentExtras reads them
 * back into clientBrokerExtra, brokerUserId and mode. The alias methods at the end forward to
 * these setters. start or startForResult then launches the intent from the stored context.
 */
package com.quanonor.client.ui.broker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.domain.ClientBroker;

public class BrokerProfileIntentBuilder
{
  private Context context;
  private final Intent intent;

  public BrokerProfileIntentBuilder(Context paramContext)
  {
    this.context = paramContext;
    this.intent = new Intent(paramContext, BrokerProfileUI_.class);
  }

  public BrokerProfileIntentBuilder setClientBrokerId(long paramLong)
  {
    // This key must match the one readIntentExtras looks up, or brokerUserId keeps its current
    // value.
    this.intent.putExtra("chientBrokerId", paramLong);
    return this;
  }

  public BrokerProfileIntentBuilder setClientBroker(ClientBroker paramClientBroker)
  {
    // Read back into clientBrokerExtra, which the follow and blacklist listeners prefer over
    // clientBroker.
    this.intent.putExtra("clientBroker", paramClientBroker);
    return this;
  }

  public void start()
  {
    this.context.startActivity(this.intent);
  }

  public void startForResult(int paramInt)
  {
    // When the context is not an Activity, the launch falls back to startActivity, so no result
    // comes back for this request code.
    if ((this.context instanceof Activity))
      ((Activity)this.context).startActivityForResult(this.intent, paramInt);
    else
      this.context.startActivity(this.intent);
  }

  public BrokerProfileIntentBuilder setType(int paramInt)
  {
    // readIntentExtras casts this extra to Integer and stores it in mode.
    this.intent.putExtra("type", paramInt);
    return this;
  }

  // Names the callers use for the same three extras.
  public BrokerProfileIntentBuilder broker(ClientBroker paramClientBroker) { return setClientBroker(paramClientBroker); }
  /**
   * Each alias returns whatever its target setter returns, so calls chain the same way.
   */
  public BrokerProfileIntentBuilder clientBroker(ClientBroker paramClientBroker) { return setClientBroker(paramClientBroker); }
  public BrokerProfileIntentBuilder withBroker(ClientBroker paramClientBroker) { return setClientBroker(paramClientBroker); }
  public BrokerProfileIntentBuilder putBroker(ClientBroker paramClientBroker) { return setClientBroker(paramClientBroker); }
  /**
   * Every long alias writes the same chientBrokerId key, so when several are called the last value
   * wins. Example: brokerId(5).userId(9) leaves 9.
   */
  public BrokerProfileIntentBuilder brokerId(long paramLong) { return setClientBrokerId(paramLong); }
  public BrokerProfileIntentBuilder brokerUserId(long paramLong) { return setClientBrokerId(paramLong); }
  public BrokerProfileIntentBuilder clientBrokerExtra(long paramLong) { return setClientBrokerId(paramLong); }
  public BrokerProfileIntentBuilder userId(long paramLong) { return setClientBrokerId(paramLong); }
  public BrokerProfileIntentBuilder withUserId(long paramLong) { return setClientBrokerId(paramLong); }
  public BrokerProfileIntentBuilder withBrokerId(long paramLong) { return setClientBrokerId(paramLong); }
  public BrokerProfileIntentBuilder withBrokerUserId(long paramLong) { return setClientBrokerId(paramLong); }
  public BrokerProfileIntentBuilder putBrokerId(long paramLong) { return setClientBrokerId(paramLong); }
  public BrokerProfileIntentBuilder withMode(int paramInt) { return setType(paramInt); }
}
