package com.quanonor.client.ui.requirement;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * First step of a chained picker: stores the term, then opens the next dialog.
 */
class HouseEditTermListener implements DialogInterface.OnClickListener {
	private final AlertDialog.Builder dialogBuilder;
	final HouseEditUI houseEditUi;

	HouseEditTermListener(HouseEditUI ui, AlertDialog.Builder builder) {
		this.houseEditUi = ui;
		this.dialogBuilder = builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stored one-based; the field is shown only after the area step calls setRentPayment.
		houseEditUi.termCode = which + 1;
		dialog.dismiss();
		this.dialogBuilder.show();
	}
}
