/*
 * Posted to the main-thread handler by BrokerProfileUI_.onBlacklistResult. It passes both flags,
 * in the same order, to the superclass through invokeOnBlacklistResult.
 */
package com.quanonor.client.ui.broker;

import android.util.Log;

class ProfileFlagsRunnable
  implements Runnable
{
  final BrokerProfileUI_ ui;
  private final boolean first;
  private final boolean second;

  ProfileFlagsRunnable(BrokerProfileUI_ paramBrokerProfileUI_, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.ui = paramBrokerProfileUI_;
    this.first = paramBoolean1;
    this.second = paramBoolean2;
  }

  @Override
  public void run() {
    try {
      BrokerProfileUI_.invokeOnBlacklistResult(this.ui, this.first, this.second);
    } catch (RuntimeException localRuntimeException) {
      // A RuntimeException is logged here instead of escaping run.
      Log.e("BrokerProfileUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
