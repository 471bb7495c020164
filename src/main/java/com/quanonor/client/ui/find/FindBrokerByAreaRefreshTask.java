/*
 * Runnable that calls FindBrokerByAreaUI_.callSuperLoadBrokers on the captured screen and logs any
 * RuntimeException under the FindBrokerByAreaUI_ tag rather than letting it escape run().
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindBrokerByAreaRefreshTask implements Runnable {
  final FindBrokerByAreaUI_ ui;
  
  FindBrokerByAreaRefreshTask(FindBrokerByAreaUI_ paramFindBrokerByAreaUI_) {
    ui = paramFindBrokerByAreaUI_;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByAreaUI_.callSuperLoadBrokers(ui);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByAreaUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
