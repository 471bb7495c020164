/*
 * Broker list adapter made through create() that replaces the inherited brokerItemBinder with an
 * ActivityBrokerItemBinder built from the same context. Rows drawn by BrokerListAdapter.getView
 * then go through a binder that holds the Activity the chat button needs.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityBrokerListAdapter
  extends BrokerListAdapter
{
  private Context context;
  
  private ActivityBrokerListAdapter(Context context)
  {
    super(context);
    this.context = context;
    initHelper();
  }
  
  public static ActivityBrokerListAdapter create(Context context)
  {
    return new ActivityBrokerListAdapter(context);
  }
  
  private void initHelper()
  {
    if ((this.context instanceof Activity)) {
      Activity activity = (Activity)this.context;
    }
    // Assigned after super(context) returns, so it replaces whatever binder the parent held;
    // setSelectedType and getView both use this one.
    this.brokerItemBinder = ActivityBrokerItemBinder.create(this.context);
  }
  
  public void release()
  {
    if ((this.context instanceof Activity))
    {
      // The cast relies on initHelper having stored an ActivityBrokerItemBinder in this field.
      ActivityBrokerItemBinder activityBinder = (ActivityBrokerItemBinder)this.brokerItemBinder;
      activityBinder.checkActivity();
    }
  }
}
