/*
 * Builds the intent for FindBrokerByPropertyUI_, optionally carrying a long propertyId extra, and
 * starts it from the constructor's context; setPropertyId returns this for chaining.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;

public class FindBrokerByPropertyLauncher {
  private Context context;
  
  private final Intent intent;
  
  public FindBrokerByPropertyLauncher(Context paramContext) {
    context = paramContext;
    intent = new Intent(paramContext, FindBrokerByPropertyUI_.class);
  }
  
  public FindBrokerByPropertyLauncher setPropertyId(long paramLong) {
    intent.putExtra("propertyId", paramLong);
    return this;
  }
  
  public void start() {
    context.startActivity(intent);
  }
}
