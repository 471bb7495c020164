/*
 * Answers the two buttons of a delete confirmation dialog: the first starts the deletion, the
 * second only closes the dialog.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.ui.common.dialog.TextButtonDialog;
import com.quanonor.client.ui.common.dialog.TextButtonDialogListener;
import com.quanonor.client.util.AndroidUtils;

class DeleteConfirmListener implements TextButtonDialogListener {
	final BuyOrRentHouseUI ui;
	private final TextButtonDialog dialog;

	DeleteConfirmListener(BuyOrRentHouseUI ui, TextButtonDialog dialog) {
		this.ui = ui;
		this.dialog = dialog;
	}

	@Override
	public void onSecondButton() {
		this.dialog.dismiss();
	}

	@Override
	public void onFirstButton() {
		// The progress dialog is stored in ui.progressDialog rather than kept here, and is set
		// before deleteRequirement(false) runs.
		ui.progressDialog = AndroidUtils.showProgressDialog(ui.getContext(),
				"删除中，请稍等!");
		ui.deleteRequirement(false);
		this.dialog.dismiss();
	}

}
