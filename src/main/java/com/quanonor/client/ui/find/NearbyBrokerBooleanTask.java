/*
 * Runnable that passes the captured boolean to NearbyBrokerUI_.invokeFinishOnResult for its
 * screen; any RuntimeException is logged under the NearbyBrokerUI_ tag rather than escaping run().
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class NearbyBrokerBooleanTask implements Runnable {
  private final boolean nearby;
  
  final NearbyBrokerUI_ ui;
  
  NearbyBrokerBooleanTask(NearbyBrokerUI_ paramNearbyBrokerUI_, boolean paramBoolean) {
    ui = paramNearbyBrokerUI_;
    nearby = paramBoolean;
  }
  
  @Override
  public void run() {
    try {
      NearbyBrokerUI_.invokeFinishOnResult(ui, nearby);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("NearbyBrokerUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
