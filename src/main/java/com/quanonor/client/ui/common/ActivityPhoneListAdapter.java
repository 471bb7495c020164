/*
 * Phone list adapter made through create() that fills the inherited phoneItemBinder with a
 * PhoneItemBinderImpl built from the same context, so PhoneListAdapter.getView builds each row
 * through that binder.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ActivityPhoneListAdapter
  extends PhoneListAdapter
{
  private Context context;
  
  private ActivityPhoneListAdapter(Context context)
  {
    super(context);
    this.context = context;
    initBinder();
  }
  
  public static ActivityPhoneListAdapter create(Context context)
  {
    return new ActivityPhoneListAdapter(context);
  }
  
  private void initBinder()
  {
    if ((this.context instanceof Activity)) {
      Activity activity = (Activity)this.context;
    }
    // Assigned after super(context), replacing any parent binder; getView dereferences this on
    // every cache miss, so it must be set before the first row.
    this.phoneItemBinder = PhoneItemBinderImpl.create(this.context);
  }
  
  public void release()
  {
    if ((this.context instanceof Activity))
    {
      // The cast relies on initBinder having stored a PhoneItemBinderImpl here.
      PhoneItemBinderImpl binderImpl = (PhoneItemBinderImpl)this.phoneItemBinder;
      binderImpl.verifyActivity();
    }
  }
}
