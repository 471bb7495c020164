/*
 * ThreadItemBinder subclass obtained through create(). The constructor runs initBinders, which
 * fills the inherited service fields from getInstance and create calls that each receive this
 * binder's context. Later, releaseBinders casts each field back to that concrete type and calls
 * one refresh or rebuild method on it. ActivityThreadGroupAdapter creates this binder and calls
 * releaseBinders from its release when the context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppPropertyService;
import com.quanonor.client.service.BrokerServiceSingleton;
import com.quanonor.client.service.HouseServiceSingleton;

public final class ActivityThreadItemBinder
  extends ThreadItemBinder
{
  private Context context;
  
  private ActivityThreadItemBinder(Context context)
  {
    super(context);
    this.context = context;
    initBinders();
  }
  
  public static ActivityThreadItemBinder create(Context context)
  {
    return new ActivityThreadItemBinder(context);
  }
  
  private void initBinders()
  {
    if ((this.context instanceof Activity)) {
      Activity activity = (Activity)this.context;
    }
    // These run after super(context), so they replace whatever the parent set in these fields.
    this.brokerService = ActivityServices.getInstance(this.context);
    this.housesendingService = HouseServiceSingleton.getInstance(this.context);
    this.threadService = ActivityThreadMessageService.create(this.context);
    this.propertyService = AppPropertyService.getInstance(this.context);
    this.userService = BrokerServiceSingleton.getInstance(this.context);
  }
  
  public void releaseBinders()
  {
    if ((this.context instanceof Activity))
    {
    	// Each cast assumes the field still holds the object initBinders stored. Storing another
    	// type in any of them makes this line throw ClassCastException.
    	ActivityServices activityServices = (ActivityServices)this.brokerService;
      activityServices.refresh();
      HouseServiceSingleton houseService = (HouseServiceSingleton)this.housesendingService;
      houseService.refreshNotifier();
      ActivityThreadMessageService activityThreadService = (ActivityThreadMessageService)this.threadService;
      activityThreadService.afterInjection();
      AppPropertyService appPropertyService = (AppPropertyService)this.propertyService;
      appPropertyService.buildPropertyQuery();
      BrokerServiceSingleton brokerServiceSingleton = (BrokerServiceSingleton)this.userService;
      brokerServiceSingleton.refreshBrokers();
    }
  }
}
