/*
 * Runnable that hands the captured raw property List to PropertySelect2UI_.invokeShowProperties
 * for its screen; it catches any RuntimeException and logs it under the PropertySelect2UI_ tag.
 */
package com.quanonor.client.ui.find;

import android.util.Log;

import java.util.List;

class PropertySelect2ListTask implements Runnable {
  private final List properties;
  
  final PropertySelect2UI_ ui;
  
  PropertySelect2ListTask(PropertySelect2UI_ paramPropertySelect2UI_, List paramList) {
    ui = paramPropertySelect2UI_;
    properties = paramList;
  }
  
  @Override
  public void run() {
    try {
      PropertySelect2UI_.invokeShowProperties(ui, properties);
      return;
    }
    catch (RuntimeException localRuntimeException) {
      Log.e("PropertySelect2UI_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
    }
  }
}
