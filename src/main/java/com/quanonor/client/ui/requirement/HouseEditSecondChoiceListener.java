/*
 * Passes the picked orientation to setOrientation one-based, so the first item becomes 1, and then
 * closes the dialog.
 */
package com.quanonor.client.ui.requirement;

import android.content.DialogInterface;

class HouseEditSecondChoiceListener implements DialogInterface.OnClickListener {
	final HouseEditUI houseEditUi;

	HouseEditSecondChoiceListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		houseEditUi.setOrientation(which + 1);
		dialog.dismiss();
	}
}
