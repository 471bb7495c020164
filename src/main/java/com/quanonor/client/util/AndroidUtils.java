/*
 * Static Android helpers for display units, progress dialogs, media file creation, view tags,
 * running tasks, and network and storage checks. Several helpers read shared app state: dpToPx
 * uses the display metrics held by MCApplication, showProgressDialog falls back to
 * ActivityManager2's activity, and createOutputMediaFile builds paths under AppState.storageDir.
 * createOutputMediaFile calls isExternalStorageMounted to pick its directory, and isTaskFinished
 * delegates to TaskUtils. Failures are handled in different ways: some helpers throw
 * RuntimeException, while others print the stack trace and return null or false.
 */
package com.quanonor.client.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quanonor.client.app.ActivityManager2;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppState;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.util.Assert;

public final class AndroidUtils {

	public static int dpToPx(int dp) {
		// Scales by densityDpi over the 160 dpi baseline and truncates the result; densityDpi 240
		// and 3 dp give 1.5 * 3 = 4.5, returned as 4.
		return (int) (MCApplication.getInstance().getDisplayMetrics2().densityDpi / 160.0 * dp);
	}

	public static ProgressDialog showProgressDialog(Context context,
			String msg) {
		Activity activity;

		// A non-Activity context cannot host the dialog, so the activity found by ActivityManager2
		// is used instead; if there is none, null is returned and no dialog is shown.
		if (context instanceof Activity) {
			activity = (Activity) context;
		} else {
			activity = ActivityManager2.getInstance().findActivity();
			if (activity == null)
				return null;
		}
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(msg);
		// Outside touches leave the dialog open, so callers close it themselves, for example
		// through dismissDialog.
		progressDialog.setCanceledOnTouchOutside(false);

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		} else {
			progressDialog.show();
		}

		return progressDialog;
	}

	/**
	 * 获取屏幕尺寸与密度
	 */
	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		// Fails fast with a RuntimeException before the window manager is reached.
		if (activity == null) {
			throw new RuntimeException("Activity must not be null.");
		}

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		return metrics;
	}

	public static File createOutputMediaFile(int type, String dir) {
		// Null prefix and suffix make the overload derive both from the type.
		return createOutputMediaFile(type, dir, null, null);
	}

	/** Create a File for saving an image or video */
	public static File createOutputMediaFile(int type, String dir,
			String prefix, String suffix) {
		File mediaStorageDir = null;

		// Without external storage, the given dir is replaced by a fixed temporary path; otherwise
		// it is appended to AppState.storageDir, so it should be a relative path.
		if (!isExternalStorageMounted()) {
			dir = "/data/local/tmp/";
		} else {
			dir = AppState.storageDir + dir;
		}

		Assert.isTrue(type >= 1 || type <= 2, "类型错误");
		Assert.hasText(dir, "目录不能空");

		mediaStorageDir = new File(dir);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// A failed mkdirs throws, so a file is never created in a missing directory.
			if (!mediaStorageDir.mkdirs()) {
				Log.d("getOutputMediaFile", "创建目录失败");
				throw new RuntimeException("创建目录失败");
			}
			// The .nomedia marker is written only when the directory is newly created, which asks
			// media scanners to skip it; if writing it fails, the error is only printed.
			File nomediaFile = new File(mediaStorageDir, ".nomedia");
			try {
				nomediaFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		File mediaFile = null;

		if (prefix == null || prefix.equals("")) {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			if (type == 1) {
				prefix = "I" + timeStamp;
			} else if (type == 2) {
				prefix = "V" + timeStamp;
			} else {
				throw new RuntimeException("类型错误");
			}
		}

		// Type 1 gets .jpg and type 2 gets .mp4.
		if (suffix == null || suffix.equals("")) {
			if (type == 1) {
				suffix = ".jpg";
			} else if (type == 2) {
				suffix = ".mp4";
			} else {
				throw new RuntimeException("类型错误");
			}
		}

		try {
			// createTempFile creates an empty file, inserting a unique random part between prefix
			// and suffix; on IOException the method returns null.
			mediaFile = File
					.createTempFile(prefix, suffix, mediaStorageDir);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mediaFile;
	}

	/**
	 * 获取View Tag类型转换
	 */
	public static <T> T getViewTag(View view, Class<T> clazz) {
		AssertUtils.requireNonNull(view);

		Object tag = view.getTag();
		AssertUtils.requireNonNull(tag);

		// The cast is unchecked, so a tag of another type fails with ClassCastException only where
		// the caller uses the result.
		return (T) tag;
	}

	public static String getTopActivityName(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested, and an empty list makes get(0) throw.
		List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am
				.getRunningTasks(1);
		ActivityManager.RunningTaskInfo topRunningTaskInfo = runningTaskInfoList
				.get(0);
		ComponentName topActivity = topRunningTaskInfo.topActivity;

		// Returns null when the task reports no top activity.
		return topActivity != null ? topActivity.getClassName() : null;
	}

	public static void dismissDialog(ProgressDialog progressDialog) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static boolean isTaskFinished(AsyncTask<?, ?, ?> task) {
		return TaskUtils.isFinished(task);
	}

	public static void cancelTask(AsyncTask<?, ?, ?> task) {
		// Only a RUNNING task is cancelled, with interruption; a null, pending or finished task is
		// left alone.
		boolean isRunning = task != null
				&& task.getStatus() == AsyncTask.Status.RUNNING;
		if (isRunning) {
			task.cancel(true);
		}
	}

	public static boolean isExternalStorageMounted() {
		boolean isMounted;

		// Any exception from the state query counts as not mounted.
		try {
			isMounted = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception exception) {
			exception.printStackTrace();
			isMounted = false;
		}

		return isMounted;
	}

	/**
	 * 检测Network是否可用
	 */
	public static boolean checkNetworkAndHintWifi(final Context ctx) {

		boolean flag = true;
		ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo currentNet = connectivity.getActiveNetworkInfo();
		// Returns false without a hint when there is no active network or it is not available.
		if (currentNet == null || !currentNet.isAvailable()) {
			flag = false;
		} else {
			// When the network is usable but Wi-Fi is not connected, a short toast is shown and
			// the result stays true.
			if (!connectivity.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
				Toast.makeText(ctx.getApplicationContext(),
						"建议您使用WIFI以减少流量！", Toast.LENGTH_SHORT).show();
			}
		}
		return flag;
	}

}
