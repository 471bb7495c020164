/*
 * House item adapter wired by hand from a Context instead of by injection. The constructor stores
 * the context and fills the activity field and the three service fields that
 * HouseItemAdapter.bindItem and ChatOpenClickListener read. For an Activity context only, refresh
 * casts each service back to the concrete type installed here and asks it to refresh or rebuild
 * its query.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.AppPropertyService;
import com.quanonor.client.service.HouseServiceSingleton;

public final class ActivityHouseItemAdapter extends HouseItemAdapter {

  // context初始化
  private Context context;

  private ActivityHouseItemAdapter(Context context) {
    super(context);
    this.context = context;
    bindServices();
  }

  public static ActivityHouseItemAdapter create(Context context) {
    return new ActivityHouseItemAdapter(context);
  }

  // context初始化
  private void bindServices() {
    Activity currentActivity = null;
    if (context instanceof Activity) {
      currentActivity = (Activity) context;
    }
    // Only an Activity context fills the activity field, which ChatOpenClickListener passes to the
    // chat screen builder.
    if (this.context instanceof Activity)
      this.activity = (Activity) this.context;
    // All three services come from getInstance with the same context. The casts in refresh rely on
    // these exact types.
    this.houseService = HouseServiceSingleton.getInstance(this.context);
    this.contentService = ActivityServices.getInstance(this.context);
    this.geoService = AppPropertyService.getInstance(this.context);
  }

  public void refresh() {
    if (context instanceof Activity) {
      ((HouseServiceSingleton) houseService).refreshNotifier();
      ((ActivityServices) contentService).refresh();
      ((AppPropertyService) geoService).buildPropertyQuery();
    }
  }

}
