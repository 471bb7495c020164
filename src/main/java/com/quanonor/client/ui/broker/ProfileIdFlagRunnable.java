/*
 * Queued on BackgroundExecutor by BrokerProfileUI_.updateBlacklist. It runs the superclass
 * blacklist update with the same id and flag through invokeUpdateBlacklist.
 */
package com.quanonor.client.ui.broker;

import android.util.Log;

class ProfileIdFlagRunnable
  implements Runnable
{
  final BrokerProfileUI_ ui;
  private final long id;
  private final boolean flag;

  ProfileIdFlagRunnable(BrokerProfileUI_ paramBrokerProfileUI_, long paramLong, boolean paramBoolean)
  {
    this.ui = paramBrokerProfileUI_;
    this.id = paramLong;
    this.flag = paramBoolean;
  }

  @Override
  public void run() {
    try {
      BrokerProfileUI_.invokeUpdateBlacklist(this.ui, this.id, this.flag);
    } catch (RuntimeException localRuntimeException) {
      // A RuntimeException is logged here instead of ending the executor task with an exception.
      Log.e("BrokerProfileUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
