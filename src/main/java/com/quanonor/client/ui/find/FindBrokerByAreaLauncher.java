/*
 * Builds the intent that opens FindBrokerByAreaUI_, with an optional district id and name stored
 * as the districtId and districtName extras; start() launches it from the given context.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;

public class FindBrokerByAreaLauncher {
  private Context context;
  private final Intent intent;
  
  public FindBrokerByAreaLauncher(Context context) {
    this.context = context;
    intent = new Intent(context, FindBrokerByAreaUI_.class);
  }
  
  public FindBrokerByAreaLauncher setDistrictId(long districtId) {
    intent.putExtra("districtId", districtId);
    return this;
  }
  
  public FindBrokerByAreaLauncher setDistrictName(String districtName) {
    intent.putExtra("districtName", districtName);
    return this;
  }
  
  public void start() {
    context.startActivity(intent);
  }
}
