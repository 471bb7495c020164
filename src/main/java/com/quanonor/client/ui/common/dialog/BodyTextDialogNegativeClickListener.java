/*
 * Forwards clicks on BodyTextDialog's second button to onNegative and does nothing while no
 * listener is set; the dialog is not dismissed here.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class BodyTextDialogNegativeClickListener implements View.OnClickListener {
	final BodyTextDialog dialog;

	BodyTextDialogNegativeClickListener(BodyTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onNegative();
		}
	}
}
