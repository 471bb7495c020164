/*
 * Runnable that calls FindBrokerByPropertyUI_.loadBrokers on the captured screen and logs any
 * RuntimeException under the FindBrokerByPropertyUI_ tag instead of letting it leave run().
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindBrokerByPropertyRefreshTask implements Runnable {
  final FindBrokerByPropertyUI_ ui;
  
  FindBrokerByPropertyRefreshTask(FindBrokerByPropertyUI_ paramFindBrokerByPropertyUI_) {
    ui = paramFindBrokerByPropertyUI_;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByPropertyUI_.loadBrokers(ui);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByPropertyUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
