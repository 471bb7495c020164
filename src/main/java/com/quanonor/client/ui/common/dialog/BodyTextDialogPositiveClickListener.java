/*
 * Calls onPositive when BodyTextDialog's first button is clicked; the listener is looked up on
 * each click, so a missing one just skips the call.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class BodyTextDialogPositiveClickListener implements View.OnClickListener {
	final BodyTextDialog dialog;

	BodyTextDialogPositiveClickListener(BodyTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onPositive();
		}
	}
}
