/*
 * Runnable that registers ServiceHost's phone and connectivity listeners when it runs on
 * ServiceHost's serial executor.
 */
package com.quanonor.client.app;

class ListenerRegistrar implements Runnable {
	
	
	final ServiceHost monitor;
	
	ListenerRegistrar(final ServiceHost monitor) {
		this.monitor = monitor;
	}
  
  public void run() {
  	monitor.registerListeners();
   }
} // ListenerRegistrar
