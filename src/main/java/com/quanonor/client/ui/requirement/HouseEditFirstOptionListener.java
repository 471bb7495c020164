/*
 * First step of a chained picker. It stores the room choice one-based in roomCode, closes this
 * dialog and shows the next one from the given builder. roomCode is applied later by setRoomCounts
 * in HouseEditRentTypeListener.
 */
package com.quanonor.client.ui.requirement;

import android.app.AlertDialog;
import android.content.DialogInterface;

class HouseEditFirstOptionListener implements DialogInterface.OnClickListener {
	private final AlertDialog.Builder dialogBuilder;
	final HouseEditUI houseEditUi;

	HouseEditFirstOptionListener(HouseEditUI ui, AlertDialog.Builder builder) {
		this.houseEditUi = ui;
		this.dialogBuilder = builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		houseEditUi.roomCode = which + 1;
		dialog.dismiss();
		this.dialogBuilder.show();
	}
}
