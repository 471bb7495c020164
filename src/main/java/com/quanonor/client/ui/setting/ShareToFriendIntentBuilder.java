package com.quanonor.client.ui.setting;

import android.content.Context;
import android.content.Intent;

/**
 * The Intent builder for the {@link ShareToFriend} activity.
 * 
 * This class provide you the intent builder approach to "create" this activity.
 */
public class ShareToFriendIntentBuilder {

	private Context context_;

	private final Intent intent_;

	public ShareToFriendIntentBuilder(Context context) {
		context_ = context;
		intent_ = new Intent(context, ShareToFriend_.class);
	}

	/**
	 * Starts the activity with no extras; context_ must be able to start activities.
	 */
	public void start() {
		context_.startActivity(intent_);
	}
}
