/*
 * Posts work to the main thread's looper after a delay.
 */
package com.quanonor.client.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程工具类.
 * 
 */
public class MainThreadUtils {

	public static void postDelayed2(Runnable task, long delayMillis) {
		// A null task is ignored, and each call creates a new Handler.
		if (task != null) {
			Handler h = new Handler(Looper.getMainLooper());
			h.postDelayed(task, delayMillis);
		}
	}

}
