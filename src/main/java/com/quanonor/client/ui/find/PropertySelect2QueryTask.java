/*
 * Runnable that passes its keyword string to PropertySelect2UI_.invokeShowError for the captured
 * screen; a RuntimeException from that call is logged under the PropertySelect2UI_ tag and not
 * rethrown.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class PropertySelect2QueryTask implements Runnable {
  private final String keyword;
  
  final PropertySelect2UI_ ui;
  
  PropertySelect2QueryTask(PropertySelect2UI_ paramPropertySelect2UI_, String paramString) {
    ui = paramPropertySelect2UI_;
    keyword = paramString;
  }
  
  @Override
  public void run() {
    try {
      PropertySelect2UI_.invokeShowError(ui, keyword);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("PropertySelect2UI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
