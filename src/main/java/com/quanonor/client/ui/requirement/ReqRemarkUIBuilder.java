/*
 * Fluent builder for an Intent that opens ReqRemarkUI_ with a remark text and a house type as
 * extras; start launches it for a result when called from an Activity.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ReqRemarkUIBuilder {

	private final Intent intent;
	private Context context;

	public ReqRemarkUIBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, ReqRemarkUI_.class);
	}

	public ReqRemarkUIBuilder withRemark(String remark) {
		intent.putExtra("remark", remark);
		return this;
	}

	/** start the activity */
	public void start(int code) {
		// A non-Activity context cannot receive a result, so there the code is dropped and a plain
		// start is made.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, code);
		} else {
			context.startActivity(intent);
		}
	}

	public ReqRemarkUIBuilder withHouseType(int houseType) {
		intent.putExtra("houseType", houseType);
		return this;
	}

}
