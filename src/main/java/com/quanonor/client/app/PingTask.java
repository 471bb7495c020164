/*
 * Checks whether data actually gets through and stores the result in the ServiceHost singleton, at
 * most once per second. If the network is unavailable, or the reachability check throws, data is
 * marked disabled.
 */
package com.quanonor.client.app;

import com.quanonor.client.util.NetworkUtils;

final class PingTask implements Runnable {
	
	final ServiceHost monitor;
	/**
	 * Captured once, when the task is built, from ServiceHost.getInstance.
	 */
	final ServiceHost instance;
	
	PingTask(ServiceHost monitor) {
		this.monitor = monitor;
		instance = ServiceHost.getInstance();
	}
	
	@Override
	public void run() {
    if (instance.isNetworkAvailable()) {
      try {
        // With lastPingTime at 5000 and the clock at 5600, 600 < 1000, so the task returns without
        // changing any state; lastPingTime moves only after a completed check.
        if (System.currentTimeMillis() - monitor.lastPingTime < 1000) {
          return;
        }
        monitor.getInstance().setDataEnabled(NetworkUtils.isReachable());
        monitor.lastPingTime = System.currentTimeMillis();
      } 
      catch (Exception e) {
      	monitor.getInstance().setDataEnabled(false);
      }
    } else {
    	monitor.getInstance().setDataEnabled(false);
    }
	}
	
	
}
