/*
 * Subclass of UserService kept as one process-wide instance, built from the application context,
 * whose helper field points at the ContentServices singleton. refresh passes through to that
 * helper's refresh only when the stored context is an Activity.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

public final class ActivityServices extends UserService
{
  private static ActivityServices instance;
  private Context context6;

  private ActivityServices(Context paramContext)
  {
    super(paramContext);
    this.context6 = paramContext;
    init();
  }

  public static ActivityServices getInstance(Context paramContext)
  {
    // The application context is stored rather than the caller's context, so the shared instance
    // is not tied to whichever screen first asked for it.
    if (instance == null)
      instance = new ActivityServices(paramContext.getApplicationContext());
    return instance;
  }

  private void init()
  {
    if ((this.context6 instanceof Activity))
    {
      Activity localActivity = (Activity)this.context6;
    }
    this.helper = ContentServices.getInstance(this.context6);
  }

  public void refresh()
  {
    if ((this.context6 instanceof Activity))
    {
      ((ContentServices)this.helper).refresh();
    }
  }
}
