/*
 * Calls onPositive for CheckBoxDialog's first button, checking for a listener on every click.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class CheckBoxDialogPositiveClickListener implements View.OnClickListener {
	final CheckBoxDialog dialog;

	CheckBoxDialogPositiveClickListener(CheckBoxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onPositive();
		}
	}
}
