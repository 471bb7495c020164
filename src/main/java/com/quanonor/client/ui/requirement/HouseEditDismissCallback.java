/*
 * Handles the confirm dialog's buttons for HouseEditUI. The left button dismisses the UI's
 * confirmDialog and keeps the screen open, and the right button finishes the screen.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.ui.common.dialog.MessageDialogListener;

class HouseEditDismissCallback implements MessageDialogListener {
	final HouseEditUI houseEditUi;

	HouseEditDismissCallback(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onLeftClick() {
		houseEditUi.confirmDialog.dismiss();
	}

	@Override
	public void onRightClick() {
		houseEditUi.finish();
	}
}
