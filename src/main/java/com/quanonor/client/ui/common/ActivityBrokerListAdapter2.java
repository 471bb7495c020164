/*
 * Broker list adapter built by hand from a Context. The constructor stores the context and
 * installs a row binder made from that same context, and refresh asks that binder to re-check its
 * activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityBrokerListAdapter2 extends BrokerListAdapter2 {

  // context初始化
  private Context context;

  private ActivityBrokerListAdapter2(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public static ActivityBrokerListAdapter2 create(Context context) {
    return new ActivityBrokerListAdapter2(context);
  }

  // context初始化
  private void init() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
    // Replaces the inherited row binder, so getView builds rows with this binder and refresh can
    // cast back to it.
    brokerItemAdapter = BrokerItemActivityBinder.create(this.context);
  }

  public void refresh() {
    if (context instanceof Activity) {
      ((BrokerItemActivityBinder) brokerItemAdapter).verifyActivity();
    }
  }

}
