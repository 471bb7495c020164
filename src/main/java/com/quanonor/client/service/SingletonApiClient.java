/*
 * Builds the client by hand, outside injection. A lazily created single instance holds the
 * application context, creates the generated client classes itself and then runs the template
 * setup that injection would otherwise trigger.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.api.RestClientNoSSL_;
import com.quanonor.client.api.RestClient_;

public final class SingletonApiClient extends RestApiClient {
	private static SingletonApiClient instance;
	private Context context;

	private SingletonApiClient(Context context) {
		this.context = context;
		initServices();
	}

	public static SingletonApiClient getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so no Activity is held; the first caller's context
			// is used and later arguments are ignored.
			instance = new SingletonApiClient(context.getApplicationContext());
		}
		return instance;
	}

	private void initServices() {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
		}
		restClientNoSSL = new RestClientNoSSL_();
		// Both clients are assigned before init, which reads restClient's template.
		restClient = new RestClient_();
		init();
	}

}
