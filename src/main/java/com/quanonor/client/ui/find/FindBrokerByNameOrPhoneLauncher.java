/*
 * Holds an intent for FindBrokerByNameOrPhoneUI_ with no extras and starts it from the context
 * given at construction.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;

public class FindBrokerByNameOrPhoneLauncher {
  private Context context;
  
  private final Intent intent;
  
  public FindBrokerByNameOrPhoneLauncher(Context paramContext) {
    context = paramContext;
    intent = new Intent(paramContext, FindBrokerByNameOrPhoneUI_.class);
  }
  
  public void start() {
    context.startActivity(intent);
  }
}
