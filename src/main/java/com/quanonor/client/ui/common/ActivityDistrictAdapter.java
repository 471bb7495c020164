/*
 * District list adapter created only through the static factory from a Context. The constructor
 * hands the context to DistrictAdapter2 and keeps its own copy for the Activity type checks.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityDistrictAdapter extends DistrictAdapter2 {
  private Context context;

  /**
   * The constructor is private, so code outside this class can only get an instance through
   * create.
   */
  private ActivityDistrictAdapter(Context context) {
    super(context);
    this.context = context;
    checkContext();
  }

  public static ActivityDistrictAdapter create(Context context) {
    return new ActivityDistrictAdapter(context);
  }

  private void checkContext() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
  }

  public void verifyContext() {
    if (context instanceof Activity) {
      Activity currentActivity = (Activity) context;
    }
  }
}
