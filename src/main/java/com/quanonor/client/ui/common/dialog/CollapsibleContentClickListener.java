/*
 * Attached to CollapsibleDialog's content area; a click there calls onFirstAction, or does nothing
 * while no listener is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class CollapsibleContentClickListener implements View.OnClickListener {
	final CollapsibleDialog dialog;

	CollapsibleContentClickListener(CollapsibleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onFirstAction();
		}
	}
}
