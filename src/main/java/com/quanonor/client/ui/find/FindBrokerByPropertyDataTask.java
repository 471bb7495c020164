/*
 * Runnable that delivers a FindBrokerData result to FindBrokerByPropertyUI_.showResult for the
 * captured screen; a RuntimeException thrown there is logged under the FindBrokerByPropertyUI_
 * tag, and run() ends normally.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

import com.quanonor.client.api.result.FindBrokerData;

class FindBrokerByPropertyDataTask implements Runnable {
  private final FindBrokerData data;
  
  final FindBrokerByPropertyUI_ ui;
  
  FindBrokerByPropertyDataTask(FindBrokerByPropertyUI_ paramFindBrokerByPropertyUI_, FindBrokerData paramFindBrokerData) {
    ui = paramFindBrokerByPropertyUI_;
    data = paramFindBrokerData;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByPropertyUI_.showResult(ui, data);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByPropertyUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
