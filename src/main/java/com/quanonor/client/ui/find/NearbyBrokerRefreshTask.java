/*
 * Runnable that calls NearbyBrokerUI_.invokeLoadAllBrokers on the captured screen and logs,
 * instead of rethrowing, any RuntimeException under the NearbyBrokerUI_ tag.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class NearbyBrokerRefreshTask implements Runnable {
  final NearbyBrokerUI_ ui;
  
  NearbyBrokerRefreshTask(NearbyBrokerUI_ paramNearbyBrokerUI_) {
    ui = paramNearbyBrokerUI_;
  }
  
  @Override
  public void run() {
    try {
      NearbyBrokerUI_.invokeLoadAllBrokers(ui);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("NearbyBrokerUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
