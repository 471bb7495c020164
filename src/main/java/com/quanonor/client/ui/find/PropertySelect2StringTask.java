/*
 * Runnable that runs PropertySelect2UI_.invokeLoadProperties with the captured name for its
 * screen; any RuntimeException is caught and logged under the PropertySelect2UI_ tag.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

class PropertySelect2StringTask implements Runnable {
  private final String name;
  
  final PropertySelect2UI_ ui;
  
  PropertySelect2StringTask(PropertySelect2UI_ paramPropertySelect2UI_, String paramString) {
    ui = paramPropertySelect2UI_;
    name = paramString;
  }
  
  @Override
  public void run() {
    try {
      PropertySelect2UI_.invokeLoadProperties(ui, name);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("PropertySelect2UI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
