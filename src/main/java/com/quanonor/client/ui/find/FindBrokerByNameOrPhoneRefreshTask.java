/*
 * Runnable that calls FindBrokerByNameOrPhoneUI_.callSuperLoadHistory for the captured screen; a
 * RuntimeException from it is logged under the FindBrokerByNameOrPhoneUI_ tag and swallowed.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindBrokerByNameOrPhoneRefreshTask implements Runnable {
  final FindBrokerByNameOrPhoneUI_ ui;
  
  FindBrokerByNameOrPhoneRefreshTask(FindBrokerByNameOrPhoneUI_ paramFindBrokerByNameOrPhoneUI_) {
    ui = paramFindBrokerByNameOrPhoneUI_;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByNameOrPhoneUI_.callSuperLoadHistory(ui);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByNameOrPhoneUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
