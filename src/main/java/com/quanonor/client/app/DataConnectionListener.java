/*
 * Telephony listener that forwards mobile data connection changes to the ServiceHost singleton.
 */
package com.quanonor.client.app;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class DataConnectionListener extends PhoneStateListener {
	
	
	final ServiceHost monitor;
	
	DataConnectionListener(ServiceHost monitor) {
		this.monitor = monitor;
	}
	
  @Override
  public void onDataConnectionStateChanged(int state) {
    super.onDataConnectionStateChanged(state);

    //数据连接已建立
    if (state == TelephonyManager.DATA_CONNECTED) {
    	// In the connected state it marks the network available and starts a reachability check.
    	// Any other state, including connecting or suspended, switches both flags off, and
    	// setDataEnabled then broadcasts no_network.
    	monitor.getInstance().setNetworkAvailable(true);
    	monitor.getInstance().checkAndPing();
    }
    //网络断开，无任何连接网络
    else {
    	monitor.getInstance().setNetworkAvailable(false);
    	monitor.getInstance().setDataEnabled(false);
      
    }
  }
}
