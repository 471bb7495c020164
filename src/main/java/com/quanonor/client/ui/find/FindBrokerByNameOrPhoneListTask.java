/*
 * Runnable that hands a raw List of brokers to FindBrokerByNameOrPhoneUI_.callSuperShowHistory for
 * the captured screen; any RuntimeException is logged under the FindBrokerByNameOrPhoneUI_ tag
 * instead of propagating.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

import java.util.List;

class FindBrokerByNameOrPhoneListTask implements Runnable {
  private final List brokers;
  
  final FindBrokerByNameOrPhoneUI_ ui;
  
  FindBrokerByNameOrPhoneListTask(FindBrokerByNameOrPhoneUI_ paramFindBrokerByNameOrPhoneUI_, List paramList) {
    ui = paramFindBrokerByNameOrPhoneUI_;
    brokers = paramList;
  }
  
  @Override
  public void run() {
    try {
      FindBrokerByNameOrPhoneUI_.callSuperShowHistory(ui, brokers);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("FindBrokerByNameOrPhoneUI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
