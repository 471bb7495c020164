/*
 * Runnable that passes the captured string to FindBrokerByNameOrPhoneUI_.callSuperShowError for
 * its screen; it catches any RuntimeException and logs it under the FindBrokerByNameOrPhoneUI_ tag
 * so it does not escape run().
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindBrokerByNameOrPhoneErrorTask implements Runnable {
  private final String keyword;
  
  final FindBrokerByNameOrPhoneUI_ ui;
  
  FindBrokerByNameOrPhoneErrorTask(FindBrokerByNameOrPhoneUI_ paramFindBrokerByNameOrPhoneUI_, String paramString) {
    ui = paramFindBrokerByNameOrPhoneUI_;
    keyword = paramString;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByNameOrPhoneUI_.callSuperShowError(ui, keyword);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByNameOrPhoneUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
