package com.quanonor.client.ui.broker;

import android.util.Log;

/**
 * Posted to the main-thread handler by BrokerProfileUI_.showToast. It hands the message unchanged
 * to the superclass through invokeShowToast.
 */
class ProfileMessageRunnable
  implements Runnable
{
  final BrokerProfileUI_ ui;
  private final String message;

  ProfileMessageRunnable(BrokerProfileUI_ paramBrokerProfileUI_, String paramString)
  {
    this.ui = paramBrokerProfileUI_;
    this.message = paramString;
  }

  @Override
  public void run() {
    try {
      BrokerProfileUI_.invokeShowToast(this.ui, this.message);
    } catch (RuntimeException localRuntimeException) {
      // A RuntimeException is logged here instead of escaping run on the main thread.
      Log.e("BrokerProfileUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
