/*
 * Reports network availability by delegating to NetworkUtils.isAvailable.
 */
package com.quanonor.client.util;

import android.content.Context;

public class NetworkHelper {

	public static boolean isNetworkAvailable(Context context, boolean forceEnabled) {
		return NetworkUtils.isAvailable(context);
	}

}
