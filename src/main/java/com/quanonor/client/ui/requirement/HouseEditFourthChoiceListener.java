/*
 * Passes the picked structure to setStructure one-based, so the first item becomes 1, and then
 * closes the dialog.
 */
package com.quanonor.client.ui.requirement;

import android.content.DialogInterface;

class HouseEditFourthChoiceListener implements DialogInterface.OnClickListener {
	final HouseEditUI houseEditUi;

	HouseEditFourthChoiceListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		houseEditUi.setStructure(which + 1);
		dialog.dismiss();
	}
}
