/*
 * Answers the two buttons of a message dialog for AddPhotoUI. The left button only dismisses the
 * dialog given at construction, and the right button finishes the photo screen.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.ui.common.dialog.MessageDialog;
import com.quanonor.client.ui.common.dialog.MessageDialogListener;

class AddPhotoDismissCallback implements MessageDialogListener {
	private final MessageDialog progressDialog;
	final AddPhotoUI addPhotoUi;

	AddPhotoDismissCallback(AddPhotoUI ui, MessageDialog messageDialog) {
		this.addPhotoUi = ui;
		this.progressDialog = messageDialog;
	}

	@Override
	public void onLeftClick() {
		progressDialog.dismiss();
	}

	@Override
	public void onRightClick() {
		addPhotoUi.finish();
	}
}
