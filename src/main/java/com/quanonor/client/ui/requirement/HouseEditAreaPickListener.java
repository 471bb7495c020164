/*
 * Records the picked area item one-based (the first item becomes 1) and passes it to
 * setRentPayment together with the termCode chosen in the earlier dialog, then closes the dialog.
 */
package com.quanonor.client.ui.requirement;

import android.content.DialogInterface;

class HouseEditAreaPickListener implements DialogInterface.OnClickListener {
	final HouseEditUI houseEditUi;

	HouseEditAreaPickListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		houseEditUi.areaCode = which + 1;
		houseEditUi.setRentPayment(houseEditUi.termCode, houseEditUi.areaCode);
		dialog.dismiss();
	}
}
