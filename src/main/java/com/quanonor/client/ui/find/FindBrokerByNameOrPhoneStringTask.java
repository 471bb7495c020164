/*
 * Runnable that runs FindBrokerByNameOrPhoneUI_.callSuperSearch with the captured keyword for its
 * screen; it catches any RuntimeException and logs it under the FindBrokerByNameOrPhoneUI_ tag.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindBrokerByNameOrPhoneStringTask implements Runnable {
  private final String keyword;
  
  final FindBrokerByNameOrPhoneUI_ ui;
  
  FindBrokerByNameOrPhoneStringTask(FindBrokerByNameOrPhoneUI_ paramFindBrokerByNameOrPhoneUI_, String paramString) {
    ui = paramFindBrokerByNameOrPhoneUI_;
    keyword = paramString;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByNameOrPhoneUI_.callSuperSearch(ui, keyword);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByNameOrPhoneUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
