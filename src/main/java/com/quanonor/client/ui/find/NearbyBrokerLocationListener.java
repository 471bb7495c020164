/*
 * Passed to the location client in NearbyBrokerUI.initViews: on a non-null value given to a, it
 * stores b() as the app-wide latitude and c() as the longitude, then loads brokers for that point;
 * b ignores its input.
 */
package com.quanonor.client.ui.find;

import com.quanonor.client.app.MCApplication;

class NearbyBrokerLocationListener implements com.baidu.location.c{
	final NearbyBrokerUI activity;

	NearbyBrokerLocationListener(NearbyBrokerUI activity){
		this.activity = activity;
	}
	
	@Override
	public void a(com.baidu.location.a location) {
		if (location != null) {
			MCApplication.getInstance().latitude = location.b();
			MCApplication.getInstance().longitude = location.c();
			activity.loadBrokers(location.c(), location.b());
		}
	}

	@Override
	public void b(com.baidu.location.a location) {
		
	}
}
