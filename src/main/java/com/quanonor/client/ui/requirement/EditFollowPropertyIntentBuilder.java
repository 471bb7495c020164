/*
 * Fluent builder for an Intent that opens EditFollowPropertyUI_. It carries property ids, property
 * names and a type as extras under fixed keys, and start should be called last.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class EditFollowPropertyIntentBuilder {

	private Context context;
	private final Intent intent;

	public EditFollowPropertyIntentBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, EditFollowPropertyUI_.class);
	}

	public EditFollowPropertyIntentBuilder withPropertyIds(String propertyIds) {
		intent.putExtra("propertyIds", propertyIds);
		return this;
	}

	/**
	 * A result can come back only when the context is an Activity. From any other context the
	 * request code is dropped and a plain start is made.
	 */
	public void start(int requestCode) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}

	public EditFollowPropertyIntentBuilder withType(int type) {
		intent.putExtra("type", type);
		return this;
	}

	public EditFollowPropertyIntentBuilder withPropertyNames(String propertyNames) {
		intent.putExtra("propertyNames", propertyNames);
		return this;
	}
}
