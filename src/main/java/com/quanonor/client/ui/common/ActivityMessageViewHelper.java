/*
 * MessageViewBinder subclass obtained through create() that keeps the context it was built with.
 * ActivityMessageListAdapter creates one per adapter and calls its verifyActivity from
 * releaseHelper when that context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityMessageViewHelper
  extends MessageViewBinder
{
  private Context context;
  
  private ActivityMessageViewHelper(Context context)
  {
    super(context);
    this.context = context;
    initActivity();
  }
  
  public static ActivityMessageViewHelper create(Context context)
  {
    return new ActivityMessageViewHelper(context);
  }
  
  private void initActivity()
  {
    if ((this.context instanceof Activity)) {
      Activity activity = (Activity)this.context;
    }
  }
  
  public void verifyActivity()
  {
    if ((this.context instanceof Activity)) {}
  }
}
