/*
 * Runnable that calls NearbyBrokerUI_.invokeLoadBrokers with the captured coordinates, logging any
 * RuntimeException under the NearbyBrokerUI_ tag.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class NearbyBrokerLocationTask implements Runnable {
  private final double latitude;
  
  private final double longitude;
  
  final NearbyBrokerUI_ ui;
  
  /**
   * The first double is stored as latitude and the second as longitude, so callers must pass them
   * in that order.
   */
  NearbyBrokerLocationTask(NearbyBrokerUI_ paramNearbyBrokerUI_, double paramDouble1, double paramDouble2) {
    ui = paramNearbyBrokerUI_;
    latitude = paramDouble1;
    longitude = paramDouble2;
  }
  
  @Override
  public void run() {
    try {
      NearbyBrokerUI_.invokeLoadBrokers(ui, latitude, longitude);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("NearbyBrokerUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
