/*
 * Builds the intent for PropertySelect2UI_, optionally with an isFollowProperty boolean extra, and
 * starts it from the given context.
 */
package com.quanonor.client.ui.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PropertySelect2Launcher {
  private Context context;
  
  private final Intent intent;
  
  public PropertySelect2Launcher(Context paramContext) {
    context = paramContext;
    intent = new Intent(paramContext, PropertySelect2UI_.class);
  }
  
  public PropertySelect2Launcher setFollowProperty(boolean paramBoolean) {
    intent.putExtra("isFollowProperty", paramBoolean);
    return this;
  }
  
  public void start() {
    context.startActivity(intent);
  }
  
  public void startForResult(int paramInt) {
    // A result can only be requested from an Activity; any other context starts the screen without
    // the request code, so no result comes back.
    if ((context instanceof Activity)) {
      ((Activity)context).startActivityForResult(intent, paramInt);
      return;
    }
    context.startActivity(intent);
  }
}
