/*
 * Thread list adapter built from a Context. Its row adapter is an ActivityThreadItemAdapter made
 * from the same context, and refresh passes through to that row adapter only when the context is
 * an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityThreadListAdapter extends ThreadListAdapter {

  // context初始化
  private Context context;

  private ActivityThreadListAdapter(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public static ActivityThreadListAdapter create(Context context) {
    return new ActivityThreadListAdapter(context);
  }

  // context初始化
  private void init() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
    // Replaces the inherited row adapter, which getView uses and which refresh casts back.
    threadItemAdapter = ActivityThreadItemAdapter.create(this.context);
  }

  public void refresh() {
    if (context instanceof Activity) {
      ((ActivityThreadItemAdapter) threadItemAdapter).refresh();
    }
  }

}
