/*
 * Fluent builder for the Intent that opens HouseEditUI_. It carries the requirement, the deal type
 * and the ADD/EDIT mode as extras, then launches the screen with or without a result.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.constant.DealType;
import com.quanonor.client.domain.HouseRequirement;

public class HouseEditIntentBuilder {

	private Context context;
	private final Intent intent;

	public HouseEditIntentBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, HouseEditUI_.class);
	}

	public HouseEditIntentBuilder withRequirement(HouseRequirement requirement) {
		intent.putExtra("saleOrRentHouseReq", requirement);
		return this;
	}

	public HouseEditIntentBuilder withSaleRentType(DealType dealType) {
		intent.putExtra("saleRentType", dealType);
		return this;
	}

	public HouseEditIntentBuilder withMode(HouseEditMode houseEditMode) {
		// The mode is stored under the key "state".
		intent.putExtra("state", houseEditMode);
		return this;
	}

	public void start() {
		context.startActivity(intent);
	}

	/**
	 * From a context that is not an Activity, the request code is dropped and a plain start is
	 * made, so no result comes back.
	 */
	public void startForResult(int requestCode) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}
}
