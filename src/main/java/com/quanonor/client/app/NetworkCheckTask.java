/*
 * Runs on ServiceHost's serial executor: it queues a ping, makes sure the ping thread is alive,
 * then reports the task as finished.
 */
package com.quanonor.client.app;

class NetworkCheckTask implements Runnable {
	
	final ServiceHost monitor;
	
	NetworkCheckTask(final ServiceHost monitor) {
		this.monitor = monitor;
	}
	
	@Override
	public void run() {
		monitor.submitPing();
		monitor.startPingThread();
		monitor.onTaskFinished();
	}
	
}
