/*
 * Attached to TwoButtonPromptDialog's first button; a click calls onConfirm, unless the listener
 * is still null.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class TwoButtonPromptConfirmClickListener implements View.OnClickListener {
	final TwoButtonPromptDialog dialog;

	TwoButtonPromptConfirmClickListener(TwoButtonPromptDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onConfirm();
		}
	}
}
