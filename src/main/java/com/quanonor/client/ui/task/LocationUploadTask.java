/*
 * Background task whose runTask adds the session token from UserService to the first parameter
 * map. Failures stay silent, and a successful run calls the UploadListener given at construction.
 */
package com.quanonor.client.ui.task;

import android.content.Context;

import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.location.UploadListener;

import org.springframework.util.MultiValueMap;

public class LocationUploadTask extends ProgressTask<MultiValueMap, Void> {
	UserService authService;
	UploadListener callback;

	public LocationUploadTask(Context context, UploadListener callback) {
		super(context);

		this.callback = callback;
		this.authService = ActivityServices.getInstance(context);
	}

	// Do not show failure messages
	@Override
	protected void toastFailure() {
	}

	protected void onTaskResult(Boolean success) {
		super.onTaskResult(success);
		if (success) {
			callback.onUploaded();
		}
	}

	@Override
	protected void runTask(MultiValueMap... params) {
		// With no map passed this throws, runSafely records the exception and the result is false.
		params[0].add("token", authService.getToken());
	}
}
