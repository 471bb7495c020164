/*
 * Wraps an explicit Intent for ShakeHistoryUI_ and starts it from the context given at
 * construction.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.Context;
import android.content.Intent;

public class ShakeHistoryIntentBuilder {

	private Context context;

	private final Intent intent;

	public ShakeHistoryIntentBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, ShakeHistoryUI_.class);
	}

	public void start() {
		context.startActivity(intent);
	}

}
