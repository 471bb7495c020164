/*
 * Builds a broker row binder through create() and, when the given context is an Activity, stores
 * that Activity in the inherited activity field before any row is bound.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityBrokerItemBinder
  extends BrokerItemBinder
{
  private Context context;
  
  private ActivityBrokerItemBinder(Context context)
  {
    super(context);
    this.context = context;
    initActivity();
  }
  
  public static ActivityBrokerItemBinder create(Context context)
  {
    return new ActivityBrokerItemBinder(context);
  }
  
  private void initActivity()
  {
    if ((this.context instanceof Activity)) {
      Activity activity = (Activity)this.context;
    }
    if ((this.context instanceof Activity)) {
      // BrokerChatClickListener starts the chat screen from this field, so this code leaves it
      // unset for a non-Activity context.
      this.activity = (Activity)this.context;
    }
  }
  
  public void checkActivity()
  {
    if ((this.context instanceof Activity)) {}
  }
}
