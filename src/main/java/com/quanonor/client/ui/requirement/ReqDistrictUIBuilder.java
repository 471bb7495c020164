/*
 * Fluent builder for an Intent that opens ReqDistrictUI_ with a city zone id plus district and
 * zone names as extras. Each with* returns the same builder, and start comes last.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ReqDistrictUIBuilder {

	private final Intent intent;
	private Context context;

	public ReqDistrictUIBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, ReqDistrictUI_.class);
	}

	public ReqDistrictUIBuilder withCityzoneId(long cityzoneId) {
		intent.putExtra("cityzoneId", cityzoneId);
		return this;
	}

	/**
	 * The extra is stored under the key exactly as written here, so code reading it must use the
	 * same string.
	 */
	public ReqDistrictUIBuilder withDistrictName(String districName) {
		intent.putExtra("districName", districName);
		return this;
	}

	public ReqDistrictUIBuilder withZoneName(String zoneName) {
		intent.putExtra("zoneName", zoneName);
		return this;
	}

	/** start the activity */
	public void start(int code) {
		// A request code is only used when the context is an Activity; otherwise a plain start is
		// made and the code is dropped.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, code);
		} else {
			context.startActivity(intent);
		}
	}

}
