/*
 * Creates a photo-group binder by hand: it fills the activity and picture repository fields
 * itself, computes thumbnail sizes, and exposes a refresh that forwards to the repository.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.service.ContentServices;

public final class ActivityPhotoGroupViewBinder extends PhotoGroupViewBinder {
  private Context context;

  private ActivityPhotoGroupViewBinder(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public static ActivityPhotoGroupViewBinder create(Context context) {
    return new ActivityPhotoGroupViewBinder(context);
  }

  private void init() {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
    }
    if (context instanceof Activity) {
      this.activity = (Activity) context;
    }
    // The activity must be set before calculateSizes, which reads display metrics from it. When
    // the context is not an Activity, the field stays null.
    picRepository = ContentServices.getInstance(context);
    calculateSizes();
  }

  public void refresh() {
    if (context instanceof Activity) {
      ((ContentServices) picRepository).refresh();
    }
  }
}
