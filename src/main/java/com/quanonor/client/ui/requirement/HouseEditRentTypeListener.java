/*
 * Last step of the chained room picker. It stores the structure choice zero-based, then applies
 * the room, orientation, cert and structure codes together through setRoomCounts.
 */
package com.quanonor.client.ui.requirement;

import android.content.DialogInterface;

class HouseEditRentTypeListener implements DialogInterface.OnClickListener {
	final HouseEditUI houseEditUi;

	HouseEditRentTypeListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		houseEditUi.structureCode = which;
		houseEditUi.setRoomCounts(houseEditUi.roomCode, houseEditUi.orientationCode,
				houseEditUi.certCode, houseEditUi.structureCode);
		dialog.dismiss();
	}
}
