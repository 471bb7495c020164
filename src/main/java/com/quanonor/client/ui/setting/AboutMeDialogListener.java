/*
 * Handles the two buttons of a message dialog: confirm only dismisses it, while cancel dismisses
 * it and then opens the download link held in the about screen's latestUpdate, which must be set
 * by then.
 */
package com.quanonor.client.ui.setting;

import com.quanonor.client.ui.common.dialog.MessageDialog2;
import com.quanonor.client.ui.common.dialog.MessageDialogListener2;

class AboutMeDialogListener implements MessageDialogListener2 {
	final AboutMeUI aboutMeUi;

	private final MessageDialog2 dialog;

	AboutMeDialogListener(AboutMeUI aboutMeUi, MessageDialog2 dialog) {
		this.aboutMeUi = aboutMeUi;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
		String link = aboutMeUi.latestUpdate.downloadLink;
		aboutMeUi.openUrl(link);
	}
}
