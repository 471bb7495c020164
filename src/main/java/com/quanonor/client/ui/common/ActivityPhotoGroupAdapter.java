/*
 * Builds a photo-group adapter through a factory rather than bean injection. The binder is created
 * by hand from the given context, and callers can reach its refresh through the adapter.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityPhotoGroupAdapter extends PhotoGroupAdapter {
  private Context context;

  private ActivityPhotoGroupAdapter(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public static ActivityPhotoGroupAdapter create(Context context) {
    return new ActivityPhotoGroupAdapter(context);
  }

  private void init() {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
    }
    binder = ActivityPhotoGroupViewBinder.create(context);
  }

  /**
   * Does nothing unless the context is an Activity. init always sets binder to the Activity-aware
   * type, so the cast holds.
   */
  public void refresh() {
    if (context instanceof Activity) {
      ((ActivityPhotoGroupViewBinder) binder).refresh();
    }
  }
}
