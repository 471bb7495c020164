/*
 * Calls onConfirm on an ActionDialog's listener when clicked, skipping the call while that
 * listener is null.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class TwoButtonConfirmClickListener implements View.OnClickListener {
	final ActionDialog dialog;

	TwoButtonConfirmClickListener(ActionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onConfirm();
		}
	}
}
