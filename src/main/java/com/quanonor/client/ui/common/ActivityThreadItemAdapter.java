/*
 * Thread item adapter built from a Context. Its accountService is the ActivityServices instance
 * for that context rather than an injected one. refresh casts the service back and refreshes it,
 * but only when the context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.service.ActivityServices;

public final class ActivityThreadItemAdapter extends ThreadItemAdapter {

  // context初始化
  private Context context;

  private ActivityThreadItemAdapter(Context context) {
    super(context);
    this.context = context;
    bindServices();
  }

  public static ActivityThreadItemAdapter create(Context context) {
    return new ActivityThreadItemAdapter(context);
  }

  // context初始化
  private void bindServices() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
    // Set after the superclass constructor returns. The cast in refresh relies on this concrete
    // type.
    this.accountService = ActivityServices.getInstance(this.context);
  }

  public void refresh() {
    if (context instanceof Activity) {
      ((ActivityServices) accountService).refresh();
    }
  }

}
