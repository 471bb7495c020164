/*
 * When clicked, starts saving an AddPhotoUI's photo group after putting up a progress dialog.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

import com.quanonor.client.util.AndroidUtils;

class AddPhotoSaveClickListener implements View.OnClickListener {
	final AddPhotoUI addPhotoUi;

	AddPhotoSaveClickListener(AddPhotoUI ui) {
		this.addPhotoUi = ui;
	}

	@Override
	public void onClick(View v) {
		// The dialog is stored on the UI before saveInBackground is called, so the field is
		// already set when the save begins.
		addPhotoUi.progressDialog = AndroidUtils.showProgressDialog(addPhotoUi.getActivityContext(), "保存图文组...");
		addPhotoUi.saveInBackground();
	}
}
