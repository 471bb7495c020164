/*
 * Concrete application subclass that assigns the injected fields in injectBeans and runs
 * initImageLoader and startSession on BackgroundExecutor. Both calls therefore return at once, and
 * any RuntimeException they throw is logged rather than passed to the caller.
 */
package com.quanonor.client.app;

import android.util.Log;

import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.service.ContentServices;
import com.quanonor.client.service.SingletonApiClient;

import org.androidannotations.api.BackgroundExecutor;

public final class MCApplication_ extends MCApplication {
	
	/**
	 * Builds each bean: preferences from this context, and each service from its getInstance or
	 * create factory.
	 */
	private void injectBeans() {
		prefs = new AppPreferences(this);
		requestSigner = SingletonApiClient.getInstance(this);
		dataManager = ActivityThreadMessageService.create(this);
		serviceClient = AppServices.getInstance(this);
		sessionManager = ContentServices.getInstance(this);
	}

	@Override
	public void initImageLoader() {
		BackgroundExecutor.execute(new Runnable() {

			public void run() {
				try {
					MCApplication_.super.initImageLoader();
				} catch (RuntimeException e) {
					Log.e("MCApplication_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void startSession() {
		BackgroundExecutor.execute(new Runnable() {

			public void run() {
				try {
					MCApplication_.super.startSession();
				} catch (RuntimeException e) {
					Log.e("MCApplication_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void onCreate() {
		// Beans must be set before super.onCreate, because onCreate reads prefs in resumeSession,
		// and ServerTimeTask reads sessionManager and prefs.
		injectBeans();
		super.onCreate();
	}
}
