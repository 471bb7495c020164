/*
 * Package-private holder for one thread row's avatar, unread badge, title, time and body views.
 */
package com.quanonor.client.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

public class ThreadItemHolder {
	ImageView avatar;
	TextView unreadBadge;
	TextView titleView;
	TextView timeView;
	TextView bodyView;
}
