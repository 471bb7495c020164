/*
 * Thread list adapter made through create() that installs an ActivityThreadItemBinder from the
 * same context as its row binder. For an Activity context, release() asks that binder to refresh
 * the services it was wired with.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityThreadGroupAdapter
  extends ThreadGroupAdapter
{
  private Context context;
  
  private ActivityThreadGroupAdapter(Context context)
  {
    super(context);
    this.context = context;
    initHelper();
  }
  
  public static ActivityThreadGroupAdapter create(Context context)
  {
    return new ActivityThreadGroupAdapter(context);
  }
  
  private void initHelper()
  {
    if ((this.context instanceof Activity)) {
      Activity activity = (Activity)this.context;
    }
    // Replaces any parent binder after super(context); setUnreadCount and getView both go through
    // this field.
    this.threadItemBinder = ActivityThreadItemBinder.create(this.context);
  }
  
  public void release()
  {
    if ((this.context instanceof Activity))
    {
      // The cast relies on initHelper having stored an ActivityThreadItemBinder.
      ActivityThreadItemBinder activityBinder = (ActivityThreadItemBinder)this.threadItemBinder;
      activityBinder.releaseBinders();
    }
  }
}
