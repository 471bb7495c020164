/*
 * Singleton that tracks whether the device has a network (networkAvailable) and whether data
 * actually gets through (dataEnabled), broadcasting network_state or no_network every time
 * dataEnabled is set. getInstance builds it, starts the ping thread and queues ListenerRegistrar
 * on the serial executor to hook the telephony and Wi-Fi/connectivity events. Queued ping work
 * runs one task at a time: enqueueTask either submits it at once or parks it in pendingTasks, and
 * onTaskFinished pulls the next one. dispatchQueue is acquired once per enqueue and released on
 * completion.
 */
package com.quanonor.client.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.quanonor.client.booter.PingThread;
import com.quanonor.client.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ServiceHost {

	private Context context;
	private boolean networkAvailable = true;
	private boolean dataEnabled = true;
	private BroadcastReceiver networkReceiver;
	private PhoneStateListener phoneListener;
	private static ServiceHost instance;
	private TelephonyManager telephonyManager;
	private Future<?> networkTask;

	private TaskExecutor serialExecutor;
	private List<Runnable> pendingTasks;
	private ExecutorService executorService;
	private RefCounter dispatchQueue;

	private boolean taskRunning = false;
	private PingThread pingThread;

	/**
	 * Written and read by PingTask to limit reachability checks to one per second.
	 */
	long lastPingTime = 0;

	public ServiceHost() {
		this.serialExecutor = new TaskExecutor(this, this);
		this.pendingTasks = new ArrayList<Runnable>();
		this.dispatchQueue = new RefCounter(this, this);
		this.pingThread = new PingThread(this);
		// Taken from MCApplication.getInstance, so the application object must exist before the
		// first getInstance call.
		this.context = MCApplication.getInstance();
		this.executorService = Executors.newSingleThreadExecutor();
		this.networkReceiver = new NetworkStateReceiver(this);
		this.phoneListener = new DataConnectionListener(this);

		startPingThread();
	}

	public static ServiceHost getInstance() {
		if (instance == null) {
			instance = new ServiceHost();
			// init runs right after construction, so the telephony manager is set and listener
			// registration is queued before the instance is returned.
			instance.init();
		}

		return instance;
	}

	public void init() {
		this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		networkAvailable = NetworkUtils.isConnected(this.context);

		serialExecutor.submitTask(new ListenerRegistrar(this));
	}

	final void registerListeners() {
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);

		final IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction("android.net.wifi.RSSI_CHANGED");
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");

		context.registerReceiver(networkReceiver, filter);
	}

	private void enqueueTask(final Runnable runnable) {
		// The count is taken before the lock. If submitTask returns null, it is released at once.
		dispatchQueue.acquire();
		synchronized (pendingTasks) {
			// A task runs now only when nothing is queued and nothing is running, which keeps the
			// tasks in first-in, first-out order.
			if (pendingTasks.isEmpty() && !taskRunning) {
				taskRunning = true;
				networkTask = serialExecutor.submitTask(runnable);

				if (networkTask == null) {
					dispatchQueue.release();
				}
			} else {
				pendingTasks.add(runnable);
			}
		}
	}

	private void broadcastNetworkState() {
		Intent stateIntent;

		if (isOnline()) {
			stateIntent = new Intent("network_state");
		} else {
			stateIntent = new Intent("no_network");
		}

		// Sent as an ordered broadcast with no permission, so any registered receiver gets it.
		context.sendOrderedBroadcast(stateIntent, null);
	}

	public void checkAndPing() {
		// When the network is marked unavailable, it re-reads connectivity and copies the result
		// into dataEnabled, which broadcasts it. A NetworkCheckTask is submitted directly to the
		// serial executor only if the network now counts as available.
		if (!networkAvailable) {
			networkAvailable = NetworkUtils.isConnected(this.context);
			setDataEnabled(networkAvailable);
		}

		if (networkAvailable) {
			serialExecutor.submitTask(new NetworkCheckTask(this));
		}
	}

	final void submitPing() {
		enqueueTask(new PingTask(this));
	}

	public void setDataEnabled(boolean enabled) {
		dataEnabled = enabled;
		broadcastNetworkState();
	}

	public void setNetworkAvailable(boolean networkAvailable) {
		this.networkAvailable = networkAvailable;
	}

	public void refresh() {
		// If data is off, a new check is started; otherwise the current state is broadcast again
		// unchanged.
		if (!dataEnabled) {
			checkAndPing();
		} else {
			setDataEnabled(dataEnabled);
		}
	}

	public void startPingThread() {
		// The lock and the isAlive test make repeated calls start the thread only if it is not
		// already running.
		synchronized (pingThread) {
			if (!pingThread.isAlive()) {
				pingThread.setName("Reping Thread");
				pingThread.start();
			}
		}
	}

	/**
	 * Each call ends with one release. If the next pending task is submitted but submitTask
	 * returns null, an extra release happens for that task.
	 */
	public void onTaskFinished() {
		synchronized (pendingTasks) {
			taskRunning = false;
			networkTask = null;

			if (!pendingTasks.isEmpty()) {
				final Runnable runnable = pendingTasks.get(0);
				pendingTasks.remove(0);
				taskRunning = true;
				networkTask = serialExecutor.submitTask(runnable);

				if (networkTask == null) {
					dispatchQueue.release();
				}
			}
		}

		dispatchQueue.release();
	}

	public boolean isOnline() {
		// Online means both flags are true: a network exists and the last check found data
		// reachable.
		return networkAvailable && dataEnabled;
	}

	public boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public RefCounter getDispatchQueue() {
		return dispatchQueue;
	}

	public ExecutorService getExecutor() {
		return this.executorService;
	}

}
