/*
 * Posted to the main-thread handler by BrokerProfileUI_.onFollowResult. It delivers the follow
 * outcome to the superclass through invokeOnFollowResult.
 */
package com.quanonor.client.ui.broker;

import android.util.Log;

class ProfileFlagRunnable
  implements Runnable
{
  final BrokerProfileUI_ ui;
  private final boolean flag;

  ProfileFlagRunnable(BrokerProfileUI_ paramBrokerProfileUI_, boolean paramBoolean)
  {
    this.ui = paramBrokerProfileUI_;
    this.flag = paramBoolean;
  }

  @Override
  public void run() {
    try {
      BrokerProfileUI_.invokeOnFollowResult(this.ui, this.flag);
    } catch (RuntimeException localRuntimeException) {
      // Logging here keeps a RuntimeException from escaping run on the main thread.
      Log.e("BrokerProfileUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
