/*
 * Runnable that passes the captured string to FindBrokerByPropertyUI_.showError for its screen;
 * any RuntimeException from that call is caught and logged under the FindBrokerByPropertyUI_ tag.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindBrokerByPropertyStringTask implements Runnable {
  private final String keyword;
  
  final FindBrokerByPropertyUI_ ui;
  
  FindBrokerByPropertyStringTask(FindBrokerByPropertyUI_ paramFindBrokerByPropertyUI_, String paramString) {
    ui = paramFindBrokerByPropertyUI_;
    keyword = paramString;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByPropertyUI_.showError(ui, keyword);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByPropertyUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
