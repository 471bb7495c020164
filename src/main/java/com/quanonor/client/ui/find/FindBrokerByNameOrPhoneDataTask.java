/*
 * Runnable that carries a FindBrokerData result to FindBrokerByNameOrPhoneUI_.callSuperShowResult
 * for the captured screen; any RuntimeException from that call is logged under the
 * FindBrokerByNameOrPhoneUI_ tag and not rethrown.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

import com.quanonor.client.api.result.FindBrokerData;

class FindBrokerByNameOrPhoneDataTask implements Runnable {
  private final FindBrokerData data;
  
  final FindBrokerByNameOrPhoneUI_ ui;
  
  FindBrokerByNameOrPhoneDataTask(FindBrokerByNameOrPhoneUI_ paramFindBrokerByNameOrPhoneUI_, FindBrokerData paramFindBrokerData) {
    ui = paramFindBrokerByNameOrPhoneUI_;
    data = paramFindBrokerData;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByNameOrPhoneUI_.callSuperShowResult(ui, data);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByNameOrPhoneUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
