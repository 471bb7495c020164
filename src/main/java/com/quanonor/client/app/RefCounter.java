/*
 * Increments and decrements a counter kept on the task host's dispatch queue, locking on that
 * queue object so that concurrent acquire and release calls each see and change it one at a time.
 */
package com.quanonor.client.app;

class RefCounter {


	final ServiceHost app;
	final ServiceHost taskHost;
	public int count;

	public RefCounter(ServiceHost app, ServiceHost taskHost) {
		this.app = app;
		this.taskHost = taskHost;
		count = 0;
	}

	public void acquire() {
		synchronized (taskHost.getDispatchQueue()) {
			taskHost.getDispatchQueue().count++;
		}
	}

	public void release() {
		synchronized (taskHost.getDispatchQueue()) {
			taskHost.getDispatchQueue().count--;
		}
	}
}
