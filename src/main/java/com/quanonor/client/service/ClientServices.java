/*
 * Singleton subclass of ShakeHistoryManager that points the inherited brokerService at the
 * ContentServices singleton and propertyService at the AppPropertyService singleton. When the
 * stored context is an Activity, refresh refreshes the first and then calls buildPropertyQuery on
 * the second.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

public final class ClientServices extends ShakeHistoryManager
{
  private static ClientServices instance;
  private Context context3;

  private ClientServices(Context paramContext)
  {
    super(paramContext);
    this.context3 = paramContext;
    init();
  }

  public static ClientServices getInstance(Context paramContext)
  {
    // Building from the application context keeps the single instance independent of any one
    // Activity.
    if (instance == null)
      instance = new ClientServices(paramContext.getApplicationContext());
    return instance;
  }

  private void init()
  {
    if ((this.context3 instanceof Activity))
    {
      Activity localActivity = (Activity)this.context3;
    }
    this.brokerService = ContentServices.getInstance(this.context3);
    this.propertyService = AppPropertyService.getInstance(this.context3);
  }

  public void refresh()
  {
    if ((this.context3 instanceof Activity))
    {
      ((ContentServices)this.brokerService).refresh();
      ((AppPropertyService)this.propertyService).buildPropertyQuery();
    }
  }
}
