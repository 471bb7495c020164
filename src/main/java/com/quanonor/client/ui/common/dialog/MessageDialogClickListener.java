/*
 * Dispatches by identity: rightButton calls onRightClick and leftButton calls onLeftClick; any
 * other view, or a null listener, triggers nothing.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class MessageDialogClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	MessageDialogClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			if (view == dialog.rightButton) {
				dialog.listener.onRightClick();
			} else if (view == dialog.leftButton) {
				dialog.listener.onLeftClick();
			}
		}
	}
}
