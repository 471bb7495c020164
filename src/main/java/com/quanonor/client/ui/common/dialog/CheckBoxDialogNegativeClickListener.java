/*
 * Calls onNegative when CheckBoxDialog's second button is clicked, and nothing when no listener is
 * set; reading the checkbox state is left to the callback.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class CheckBoxDialogNegativeClickListener implements View.OnClickListener {
	final CheckBoxDialog dialog;

	CheckBoxDialogNegativeClickListener(CheckBoxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onNegative();
		}
	}
}
