/*
 * Thread list adapter built from a Context. Its row adapter is an ActivityHouseItemAdapter made
 * from the same context, so its rows use services wired by hand. refresh forwards to that row
 * adapter only when the context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityHouseThreadListAdapter extends HouseThreadListAdapter {

  // context初始化
  private Context context;

  private ActivityHouseThreadListAdapter(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public static ActivityHouseThreadListAdapter create(Context context) {
    return new ActivityHouseThreadListAdapter(context);
  }

  // context初始化
  private void init() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
    // Replaces the inherited row adapter, which getView uses and which refresh casts back.
    houseItemAdapter = ActivityHouseItemAdapter.create(this.context);
  }

  public void refresh() {
    if (context instanceof Activity) {
      ((ActivityHouseItemAdapter) houseItemAdapter).refresh();
    }
  }

}
