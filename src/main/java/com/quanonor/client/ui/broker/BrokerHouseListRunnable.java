/*
 * Carries a house list to BrokerHouseUI_.invokeShowHouseList when run.
 */
package com.quanonor.client.ui.broker;

import android.util.Log;

import java.util.List;

class BrokerHouseListRunnable
  implements Runnable
{
  final BrokerHouseUI_ ui;
  /**
   * The raw List is passed through unchanged.
   */
  private final List houses;

  BrokerHouseListRunnable(BrokerHouseUI_ paramBrokerHouseUI_, List paramList)
  {
    this.ui = paramBrokerHouseUI_;
    this.houses = paramList;
  }

  @Override
  public void run() {
    try {
      BrokerHouseUI_.invokeShowHouseList(this.ui, this.houses);
    } catch (RuntimeException localRuntimeException) {
      // A RuntimeException is logged here instead of escaping run.
      Log.e("BrokerHouseUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
