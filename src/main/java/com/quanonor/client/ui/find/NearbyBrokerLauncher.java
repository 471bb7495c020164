/*
 * Holds an intent for NearbyBrokerUI_ with no extras and starts it from the context passed to the
 * constructor.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;

public class NearbyBrokerLauncher {
  private Context context;
  
  private final Intent intent;
  
  public NearbyBrokerLauncher(Context paramContext) {
    context = paramContext;
    intent = new Intent(paramContext, NearbyBrokerUI_.class);
  }
  
  public void start() {
    context.startActivity(intent);
  }
}
