/*
 * Queued on BackgroundExecutor by BrokerProfileUI_.loadProfile. It runs the superclass profile
 * load for the given id through invokeLoadProfile.
 */
package com.quanonor.client.ui.broker;

import android.util.Log;

class ProfileIdLoadRunnable
  implements Runnable
{
  final BrokerProfileUI_ ui;
  private final long id;

  ProfileIdLoadRunnable(BrokerProfileUI_ paramBrokerProfileUI_, long paramLong)
  {
    this.ui = paramBrokerProfileUI_;
    this.id = paramLong;
  }

  @Override
  public void run() {
    try {
      BrokerProfileUI_.invokeLoadProfile(this.ui, this.id);
    } catch (RuntimeException localRuntimeException) {
      // A RuntimeException is logged here instead of escaping the executor task.
      Log.e("BrokerProfileUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
