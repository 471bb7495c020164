/*
 * Static helper that compares an AsyncTask's status with FINISHED.
 */
package com.quanonor.client.util;

import android.os.AsyncTask;

public final class TaskUtils {

	/**
	 * The private constructor keeps this static helper from being instantiated.
	 */
	private TaskUtils() {
	}

	/**
	 * 判断指定任务是否结束.
	 * 
	 * 只有当指定任务为AsyncTask.Status.FINISHED的状态时返回true; 指定任务对象为空时也返回true.
	 * 
	 * @return 是否结束
	 */
	public static boolean isFinished(AsyncTask<?, ?, ?> task) {
		// The null test comes first, so getStatus is never called on null.
		boolean isFinished = task == null
				|| task.getStatus() == AsyncTask.Status.FINISHED;

		return isFinished;
	}

}
