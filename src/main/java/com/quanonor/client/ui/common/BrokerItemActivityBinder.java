/*
 * Subclass of BrokerItemBinder3 that can only be built through create, and keeps its own copy of
 * the construction context, which the constructor and verifyActivity test for being an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class BrokerItemActivityBinder extends BrokerItemBinder3 {

	private Context context;

	private BrokerItemActivityBinder(Context context) {
		super(context);
		this.context = context;
		checkActivityContext();
	}

	public static BrokerItemActivityBinder create(Context context) {
		return new BrokerItemActivityBinder(context);
	}

	private void checkActivityContext() {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
		}
	}

	public void verifyActivity() {
		if (!(context instanceof Activity)) {
			return;
		}
	}

}
