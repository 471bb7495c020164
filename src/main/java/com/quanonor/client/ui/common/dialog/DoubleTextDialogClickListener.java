/*
 * Shared by both DoubleTextDialog buttons: the right button maps to onLeft and the left to
 * onRight; any other view, or a missing listener, does nothing.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class DoubleTextDialogClickListener implements View.OnClickListener {
	final DoubleTextDialog dialog;

	DoubleTextDialogClickListener(DoubleTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			if (view == dialog.rightButton) {
				dialog.listener.onLeft();
			} else if (view == dialog.leftButton) {
				dialog.listener.onRight();
			}
		}
	}
}
