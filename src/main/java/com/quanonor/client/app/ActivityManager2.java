/*
 * Keeps a static stack of activities so the app can close them all or find one by name.
 * pushActivity first prunes entries that are null, finishing or destroyed, and then adds the new
 * activity. finishAllActivities calls finish on each non-null entry and then empties the stack.
 * findActivity returns the live entry whose class name matches the top activity name reported by
 * AndroidUtils.
 */
package com.quanonor.client.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.quanonor.client.http.ClientLog;
import com.quanonor.client.util.AndroidUtils;

import java.util.Iterator;
import java.util.Stack;

public class ActivityManager2 {

	private static ActivityManager2 instance;

	private static final String TAG = ActivityManager2.class.getSimpleName();

	private static Stack<Activity> activityStack;

	private ActivityManager2() {
	}

	public static ActivityManager2 getInstance() {
		if (instance == null) {
			instance = new ActivityManager2();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// Pruning on every push keeps finished activities from piling up, because the stack does
		// not track when an activity ends.
		for (Iterator<Activity> it = activityStack.iterator(); it.hasNext();) {
			if (isGone(it.next())) {
				it.remove();
			}
		}
		activityStack.add(activity);
		ClientLog.trace(TAG + ".IN", activity.getClass().getName());
	}

	/**
	 * isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on the null and
	 * isFinishing checks.
	 */
	private static boolean isGone(Activity activity) {
		return activity == null || activity.isFinishing()
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
	}

	/**
	 * 结束所有Activity，并清空。
	 */
	public void finishAllQuietly(Context context) {
		// Any exception thrown while finishing is ignored, so callers such as restartApp carry on
		// to the process restart.
		try {
			finishAllActivities();
		} catch (Exception e) {
		}
	}

	public void finishAllActivities() {
		if (activityStack != null) {
			int size = activityStack.size();
			for (int i = 0; i < size; i++) {
				if (activityStack.get(i) != null) {
					activityStack.get(i).finish();
				}
			}
			activityStack.clear();
		}
	}

	/**
	 * Scans from index 0 (the oldest push) upward, logs each live class name, and returns the
	 * first case-insensitive match. It returns null if no activity was ever pushed, if no top name
	 * is available, or if nothing matches.
	 */
	public Activity findActivity() {
		if (activityStack == null) {
			return null;
		}
		String className = AndroidUtils.getTopActivityName(MCApplication.getInstance());
		if (className == null) {
			return null;
		}
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (!isGone(activityStack.get(i))) {
				Activity activity = activityStack.get(i);

				ClientLog.error(TAG, activity.getClass().getName());
				/**
				 * 判断相似类型
				 */
				if (activity.getClass().getName()
						.equalsIgnoreCase(className)) {
					return activity;
				}
				

			}
		}
		return null;
	}
}
