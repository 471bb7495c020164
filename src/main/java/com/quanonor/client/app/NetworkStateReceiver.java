package com.quanonor.client.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.util.NetworkUtils;

/**
 * Connectivity and Wi-Fi changes: a connected network is marked available and pinged; no network
 * marks both flags false.
 */
class NetworkStateReceiver extends BroadcastReceiver {

	final ServiceHost monitor;

	NetworkStateReceiver(ServiceHost monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkUtils.isConnected(context)) {
			monitor.setNetworkAvailable(true);
			// Only a connected network triggers a ping.
			monitor.checkAndPing();
		} else {
			monitor.setNetworkAvailable(false);
			// Losing the network also clears the data flag; this receiver never sets it true
			// again.
			monitor.setDataEnabled(false);
		}
	}
}
