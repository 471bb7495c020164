/*
 * Passes the picked cert state to setCertState one-based, so the first item becomes 1, and then
 * closes the dialog.
 */
package com.quanonor.client.ui.requirement;

import android.content.DialogInterface;

class HouseEditThirdChoiceListener implements DialogInterface.OnClickListener {
	final HouseEditUI houseEditUi;

	HouseEditThirdChoiceListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		houseEditUi.setCertState(which + 1);
		dialog.dismiss();
	}
}
