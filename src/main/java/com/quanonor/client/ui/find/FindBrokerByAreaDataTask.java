/*
 * Runnable that hands a loaded FindBrokerData to FindBrokerByAreaUI_.callSuperShowResult for the
 * captured screen; it catches any RuntimeException and logs it under the FindBrokerByAreaUI_ tag
 * instead of letting it escape run().
 */
package com.quanonor.client.ui.find;

import android.util.Log;

import com.quanonor.client.api.result.FindBrokerData;

class FindBrokerByAreaDataTask implements Runnable {
  private final FindBrokerData data;
  
  final FindBrokerByAreaUI_ ui;
  
  FindBrokerByAreaDataTask(FindBrokerByAreaUI_ paramFindBrokerByAreaUI_, FindBrokerData paramFindBrokerData) {
    ui = paramFindBrokerByAreaUI_;
    data = paramFindBrokerData;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByAreaUI_.callSuperShowResult(ui, data);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByAreaUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
