/*
 * Attached to TwoButtonPromptDialog's second button; a click calls onCancel, unless no listener is
 * set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class TwoButtonPromptCancelClickListener implements View.OnClickListener {
	final TwoButtonPromptDialog dialog;

	TwoButtonPromptCancelClickListener(TwoButtonPromptDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onCancel();
		}
	}
}
