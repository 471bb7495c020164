/*
 * Shows a status-bar notification for an incoming message, gated and shaped by flags read from the
 * "client_preferences" SharedPreferences. showNotification checks the master enable flag,
 * optionally shows a toast, then builds a PendingIntent that opens the given receiver activity
 * with the thread id, or the main UI when no receiver is given. The notification is built with
 * NotificationCompat on Honeycomb and later, or through the legacy Notification fields before
 * that. Sound and vibration defaults are added on top, and every notification is posted under id
 * 100, so a new one replaces the one still shown.
 */
package com.quanonor.client.message;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.quanonor.client.R;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.http.LogTags;
import com.quanonor.client.ui.MainUI_;

import java.util.Random;

public class NotificationHelper{
	private static final String tag = LogTags.tagOf(NotificationHelper.class);
	private static final Random random = new Random(System.currentTimeMillis());
	
	private Context context;
	private SharedPreferences preferences;
	private NotificationManager notificationManager;
	
	public NotificationHelper(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void showNotification(long threadId, int count, String messageBody, Class receiver) {
		ClientLog.trace(tag, "提示消息");
		boolean isNotificationEnabled = isNotificationEnabled();

		if (isNotificationEnabled) {
			// 消息提示
			if(isToastEnabled()) {
				Toast.makeText(context, "您有新消息", Toast.LENGTH_LONG).show();
			}			
			Intent intent = null;
			if(null != receiver) {
				intent = new Intent(context, receiver);
				intent.putExtra("threadId", threadId);
			}else {
				intent = new Intent(context, MainUI_.class);
			}
					
			// With request code 0 and the same target activity, the existing PendingIntent is
			// reused and FLAG_UPDATE_CURRENT replaces its extras, so the threadId carried is that
			// of the latest message.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				notification = new NotificationCompat.Builder(context)
						.setSmallIcon(R.drawable.ic_stat_notification)
						.setTicker("您收到 1 条密桔发来的新消息")
						.setWhen(System.currentTimeMillis())
						.setContentTitle("您收到 1 条密桔发来的新消息")
						.setContentText(messageBody)
						.setContentIntent(pendingIntent).setAutoCancel(true)
						.getNotification();
			} else {
				notification = new Notification();
				// The icon comes from the NOTIFICATION_ICON preference and is 0 when it was never
				// stored.
				notification.icon = getNotificationIcon();
				notification.defaults = Notification.DEFAULT_LIGHTS;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.when = System.currentTimeMillis();
				notification.tickerText = "您收到 1 条密桔发来的新消息";
				notification.setLatestEventInfo(context, "密桔", messageBody, pendingIntent);
			}
			
			// These flags are OR-ed in, so on the legacy path DEFAULT_LIGHTS stays set alongside
			// them.
			if(isSoundEnabled()) {
				// set the notification sound
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if (isVibrateEnabled()) {
				// set the vibrate
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
			
			notificationManager.notify(100, notification);
		} else {
			Log.w(tag, "Notificaitons disabled.");
		}
	}
	
	public void notify2(String id, String apiKey, String title, String message,
			String uri) {
		Log.d(tag, "notify()...");
	}
	
	private int getNotificationIcon() {
		return preferences.getInt("NOTIFICATION_ICON", 0);
	}
	
	/**
	 * Notifications, sound and vibration count as enabled when their preference is absent, while
	 * the toast counts as disabled.
	 */
	private boolean isNotificationEnabled() {
		// Get notification preference
		return preferences.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true);
	}
	
	private boolean isSoundEnabled() {
		// Get sound preference
		return preferences.getBoolean("SETTINGS_SOUND_ENABLED", true);
	}

	private boolean isVibrateEnabled() {
		// Get vibrate preference
		return preferences.getBoolean("SETTINGS_VIBRATE_ENABLED", true);
	}
	private boolean isToastEnabled() {
		// Get toast preference
		return preferences.getBoolean("SETTINGS_TOAST_ENABLED", false);
	}
}
