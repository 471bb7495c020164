package com.quanonor.client.ui.broker;

import android.util.Log;

/**
 * Queued on BackgroundExecutor by BrokerProfileUI_.loadHouses. It runs the superclass house load
 * through invokeLoadHouses.
 */
class ProfileLoadRunnable
  implements Runnable
{
  final BrokerProfileUI_ ui;

  ProfileLoadRunnable(BrokerProfileUI_ paramBrokerProfileUI_)
  {
    this.ui = paramBrokerProfileUI_;
  }

  @Override
  public void run() {
    try {
      BrokerProfileUI_.invokeLoadHouses(this.ui);
    } catch (RuntimeException localRuntimeException) {
      // A RuntimeException is logged here instead of escaping the executor task.
      Log.e("BrokerProfileUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
