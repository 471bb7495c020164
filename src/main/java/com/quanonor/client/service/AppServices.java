/*
 * Singleton subclass of SyncService that fills its three inherited collaborators: a thread-message
 * service, the ActivityServices singleton as user service and the ContentServices singleton as
 * sync manager. When the stored context is an Activity, refresh calls into each of them in that
 * order.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

public final class AppServices extends SyncService
{
  private static AppServices instance;
  private Context context7;

  private AppServices(Context paramContext)
  {
    super(paramContext);
    this.context7 = paramContext;
    init();
  }

  public static AppServices getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new AppServices(paramContext.getApplicationContext());
    return instance;
  }

  private void init()
  {
    if ((this.context7 instanceof Activity))
    {
      Activity localActivity = (Activity)this.context7;
    }
    // This collaborator comes from create rather than from a getInstance lookup like the other
    // two.
    this.threadMessageService = ActivityThreadMessageService.create(this.context7);
    this.userService = ActivityServices.getInstance(this.context7);
    this.syncManager = ContentServices.getInstance(this.context7);
  }

  public void refresh()
  {
    if ((this.context7 instanceof Activity))
    {
      ((ActivityThreadMessageService)this.threadMessageService).afterInjection();
      ((ActivityServices)this.userService).refresh();
      ((ContentServices)this.syncManager).refresh();
    }
  }
}
