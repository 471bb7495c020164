/*
 * Posted to the main-thread handler by BrokerProfileUI_.showHouseCount. It hands the house result
 * to the superclass body through invokeShowHouseCount.
 */
package com.quanonor.client.ui.broker;

import android.util.Log;

import com.quanonor.client.api.result.BrokerHouseResult;

class ProfileHouseResultRunnable
  implements Runnable
{
  final BrokerProfileUI_ ui;
  private final BrokerHouseResult result;

  ProfileHouseResultRunnable(BrokerProfileUI_ paramBrokerProfileUI_, BrokerHouseResult paramBrokerHouseResult)
  {
    this.ui = paramBrokerProfileUI_;
    this.result = paramBrokerHouseResult;
  }

  @Override
  public void run() {
    try {
      BrokerProfileUI_.invokeShowHouseCount(this.ui, this.result);
    } catch (RuntimeException localRuntimeException) {
      // A RuntimeException is logged here instead of escaping run on the main thread.
      Log.e("BrokerProfileUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
