/*
 * Calls BrokerHouseUI_.invokeRefresh when run, and logs any RuntimeException instead of letting it
 * escape.
 */
package com.quanonor.client.ui.broker;

import android.util.Log;

class BrokerHouseRefreshRunnable
  implements Runnable
{
  final BrokerHouseUI_ ui;

  BrokerHouseRefreshRunnable(BrokerHouseUI_ paramBrokerHouseUI_)
  {
    this.ui = paramBrokerHouseUI_;
  }

  @Override
  public void run() {
    try {
      BrokerHouseUI_.invokeRefresh(this.ui);
    } catch (RuntimeException localRuntimeException) {
      Log.e("BrokerHouseUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
