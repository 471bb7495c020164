/*
 * Runnable that passes the captured string to FindBrokerByAreaUI_.callSuperShowError for its
 * screen; a RuntimeException thrown there is logged under the FindBrokerByAreaUI_ tag, and run()
 * returns normally.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class FindBrokerByAreaStringTask implements Runnable {
  private final String keyword;
  
  final FindBrokerByAreaUI_ ui;
  
  FindBrokerByAreaStringTask(FindBrokerByAreaUI_ paramFindBrokerByAreaUI_, String paramString) {
    ui = paramFindBrokerByAreaUI_;
    keyword = paramString;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByAreaUI_.callSuperShowError(ui, keyword);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByAreaUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
