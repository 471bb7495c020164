/*
 * Message list adapter made through create() that installs an ActivityMessageViewHelper, built
 * from the same context, as its viewHelper. getView and clearUnread in MessageListAdapter then
 * work on that helper.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityMessageListAdapter
  extends MessageListAdapter
{
  private Context context;
  
  private ActivityMessageListAdapter(Context context)
  {
    super(context);
    this.context = context;
    initHelper();
  }
  
  public static ActivityMessageListAdapter create(Context context)
  {
    return new ActivityMessageListAdapter(context);
  }
  
  private void initHelper()
  {
    if ((this.context instanceof Activity)) {
      Activity activity = (Activity)this.context;
    }
    // Set after super(context) returns, replacing any helper the parent held; clearUnread skips
    // its call only while this field is null.
    this.viewHelper = ActivityMessageViewHelper.create(this.context);
  }
  
  public void releaseHelper()
  {
    if ((this.context instanceof Activity))
    {
      // The cast relies on initHelper having stored an ActivityMessageViewHelper in viewHelper.
      ActivityMessageViewHelper activityViewHelper = (ActivityMessageViewHelper)this.viewHelper;
      activityViewHelper.verifyActivity();
    }
  }
}
