/*
 * Fluent builder for an Intent that opens TabTypeUI_, carrying a type, a HouseRequirement, a house
 * type and a label string as extras. Each with* adds one extra and returns the same builder; a
 * repeated call overwrites that key.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TabTypeUIBuilder {

	private final Intent intent;
	private Context context;

	public TabTypeUIBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, TabTypeUI_.class);
	}

	public TabTypeUIBuilder withType(int type) {
		intent.putExtra("type", type);
		return this;
	}

	public TabTypeUIBuilder withSaleHouseReq(
			com.quanonor.client.domain.HouseRequirement saleHouseReq) {
		intent.putExtra("saleHouseReq", saleHouseReq);
		return this;
	}

	public TabTypeUIBuilder withHouseType(int houseType) {
		intent.putExtra("houseType", houseType);
		return this;
	}

	public TabTypeUIBuilder withStrLable(String strLable) {
		intent.putExtra("strLable", strLable);
		return this;
	}

	/** start the activity */
	public void start(int code) {
		// With an Activity the request code routes the result back to the caller; any other
		// Context starts the screen without a result and ignores the code.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, code);
		} else {
			context.startActivity(intent);
		}
	}

}
