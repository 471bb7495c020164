package com.quanonor.client.ui.setting;

import android.content.Context;
import android.content.Intent;

/**
 * The Intent builder for the {@link SettingUI} activity.
 * 
 * This class provide you the intent builder approach to "create" this activity.
 */
public class SettingUIIntentBuilder {

	private Context context_;

	private final Intent intent_;

	public SettingUIIntentBuilder(Context context) {
		context_ = context;
		intent_ = new Intent(context, SettingUI_.class);
	}

	/**
	 * context_ must be able to start activities; the intent carries no extras.
	 */
	public void start() {
		context_.startActivity(intent_);
	}
}
