/*
 * A plain stand-in for the analytics agent com.quanonor.client.sandbox.ProfilingAgent (not served). It
 * reports nothing anywhere: each call only writes a debug line to android.util.Log.
 */
package com.quanonor.client.sandbox;

import android.content.Context;
import android.util.Log;

public class ProfilingAgent {
	private static final String TAG = "ProfilingAgent";

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "onEvent " + eventId);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onError(Context context) {
		Log.d(TAG, "onError");
	}

	public static void setDefaultReportPolicy(Context context, int policy) {
		Log.d(TAG, "setDefaultReportPolicy " + policy);
	}

	public static void postClientData(Context context) {
		Log.d(TAG, "postClientData");
	}

	public static void onPostAll(Context context) {
		Log.d(TAG, "onPostAll");
	}
}
