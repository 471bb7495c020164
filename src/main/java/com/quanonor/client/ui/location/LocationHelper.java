/*
 * Owns one Baidu LocationClient wired to a LocationCallback and is kept as a lazily built shared
 * instance. As an UploadListener it calls the client's e() after each successful upload when c()
 * is true.
 */
package com.quanonor.client.ui.location;

import android.content.Context;

import com.baidu.location.LocationClient;

public class LocationHelper implements UploadListener {
	private LocationClient locationClient = null;
	static LocationHelper instance;
	Context context;

	public LocationHelper(Context context) {
		this.context = context;
		this.locationClient = new LocationClient(context);
		this.locationClient.b(new LocationCallback(this, context));
		this.locationClient.d();
		if ((this.locationClient != null) && (this.locationClient.c())) {
			this.locationClient.b();
		}
	}

	/**
	 * The first caller's context builds the instance, and contexts passed in later calls are
	 * ignored.
	 */
	public static LocationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LocationHelper(context);
		}
		return instance;
	}

	public void stop() {
		if ((this.locationClient != null) && (this.locationClient.c())) {
			this.locationClient.e();
			// Once the client is nulled, start and onUploaded do nothing for the rest of this
			// object's life.
			this.locationClient = null;
		}
	}

	public void start() {
		if ((this.locationClient != null) && (!this.locationClient.c())) {
			this.locationClient.d();
		}
	}

	@Override
	public void onUploaded() {
		if ((this.locationClient != null) && (this.locationClient.c())) {
			this.locationClient.e();
		}
	}
}
