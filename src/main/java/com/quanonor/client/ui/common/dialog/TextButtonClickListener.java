/*
 * Shared by both TextButtonDialog buttons; picks the callback by comparing the clicked view with
 * the dialog's button fields.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class TextButtonClickListener implements View.OnClickListener {

	final TextButtonDialog dialog;
	
	TextButtonClickListener(TextButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		TextButtonDialogListener listener = dialog.listener;
		if (listener != null) {
			// A view that is neither button gets no callback.
			if (v == dialog.firstButton) {
				listener.onFirstButton();
			} else if (v == dialog.secondButton) {
				listener.onSecondButton();
			}
		}
	}
}
