/*
 * Runs a background loop that calls refresh on the ping target and then sleeps for 10 seconds,
 * repeating until the thread is interrupted.
 */
package com.quanonor.client.booter;

import android.util.Log;

import com.quanonor.client.app.ServiceHost;
import com.quanonor.client.http.ClientLog;

public class PingThread extends Thread {
	private static final String TAG = PingThread.class.getSimpleName();

	private final ServiceHost pingTarget;

	public PingThread(ServiceHost pingTarget) {
		this.pingTarget = pingTarget;
	}

	private int getIntervalSeconds() {
		int interval = 10;
		return interval;

	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			try {
				Log.d(TAG, "Trying to reping in " + getIntervalSeconds() + " seconds");

				pingTarget.refresh();

				// 10 seconds times 1000L gives 10000 ms. An interrupt that arrives before or
				// during the sleep makes sleep throw InterruptedException, which breaks the loop.
				Thread.sleep(getIntervalSeconds() * 1000L);
			} catch (InterruptedException e) {
				ClientLog.trace(TAG, e.getMessage());
				// quit
				break;
			}
		}
	}

}
