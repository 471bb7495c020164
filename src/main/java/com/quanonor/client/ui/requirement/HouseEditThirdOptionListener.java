/*
 * Step of the chained room picker that stores certCode zero-based (the first item becomes 0),
 * closes this dialog and shows the next one from the given builder.
 */
package com.quanonor.client.ui.requirement;

import android.app.AlertDialog;
import android.content.DialogInterface;

class HouseEditThirdOptionListener implements DialogInterface.OnClickListener {
	private final AlertDialog.Builder dialogBuilder;
	final HouseEditUI houseEditUi;

	HouseEditThirdOptionListener(HouseEditUI ui, AlertDialog.Builder builder) {
		this.houseEditUi = ui;
		this.dialogBuilder = builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		houseEditUi.certCode = which;
		dialog.dismiss();
		this.dialogBuilder.show();
	}
}
