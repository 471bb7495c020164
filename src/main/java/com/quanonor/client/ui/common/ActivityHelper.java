/*
 * Picture cache adapter built by hand from a Context. The constructor stores the context, sets the
 * inherited activity field when the context is an Activity, and then calls initItemWidth.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityHelper extends PicCacheAdapter {

  // context初始化
  private Context context;

  private ActivityHelper(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public static ActivityHelper create(Context context) {
    return new ActivityHelper(context);
  }

  // context初始化
  private void init() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
    // This runs before initItemWidth is called. A context that is not an Activity leaves the
    // inherited activity field untouched.
    if (context instanceof Activity) {
      activity = (Activity) context;
    }
    initItemWidth();
  }

  public void verifyActivity() {
    if (context instanceof Activity) {
      Activity currentActivity = (Activity) context;
    }
  }

}
