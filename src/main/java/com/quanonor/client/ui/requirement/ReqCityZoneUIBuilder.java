/*
 * Fluent builder for an Intent that opens ReqCityZoneUI_, carrying city zone ids, property
 * district ids and a type as extras. Each with* returns the same builder, and start launches the
 * screen.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ReqCityZoneUIBuilder {

	private final Intent intent;
	private Context context;

	public ReqCityZoneUIBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, ReqCityZoneUI_.class);
	}

	public ReqCityZoneUIBuilder withCityzoneIds(String cityzoneIds) {
		intent.putExtra("cityzoneIds", cityzoneIds);
		return this;
	}

	public ReqCityZoneUIBuilder withPropertyDistrictIds(String districtIds) {
		intent.putExtra("propertyDistrictIds", districtIds);
		return this;
	}

	public ReqCityZoneUIBuilder withType(int type) {
		intent.putExtra("type", type);
		return this;
	}

	/** start the activity */
	public void start(int code) {
		// With an Activity the request code comes back with the result; any other Context starts
		// the screen without a result and ignores the code.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, code);
		} else {
			context.startActivity(intent);
		}
	}

}
