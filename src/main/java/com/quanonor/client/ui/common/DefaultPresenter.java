/*
 * Presenter built from a Context. Its helper is an ActivityHelper made from the same context, and
 * refresh asks that helper to verify its activity only when the context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class DefaultPresenter extends PresenterBase {

  // context初始化
  private Context context;

  private DefaultPresenter(Context context) {
    super(context);
    this.context = context;
    initPresenter();
  }

  public static DefaultPresenter create(Context context) {
    return new DefaultPresenter(context);
  }

  // context初始化
  private void initPresenter() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
    // Replaces the inherited helper; the cast in refresh depends on this assignment.
    helper = ActivityHelper.create(this.context);
  }

  public void refresh() {
    if (context instanceof Activity) {
      ((ActivityHelper) helper).verifyActivity();
    }
  }

}
