/*
 * Can only be built via create, and swaps the injected delegationAdapter for one from
 * ActivityBoundHelper.create on the stored context; refresh releases that helper only when the
 * context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class DelegateApplyActivityAdapter extends DelegateApplyAdapter {
  
  private Context context;

  private DelegateApplyActivityAdapter(Context context) {
    super(context);
    this.context = context;
    initService();
  }

  public static DelegateApplyActivityAdapter create(Context context) {
    return new DelegateApplyActivityAdapter(context);
  }

  private void initService() {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
    }
    delegationAdapter = ActivityBoundHelper.create(context);
  }
  
  public void refresh() {
    // The cast requires delegationAdapter to still hold the ActivityBoundHelper assigned in
    // initService.
    if (context instanceof Activity) {
      ((ActivityBoundHelper)delegationAdapter).release();
    }
  }

}
