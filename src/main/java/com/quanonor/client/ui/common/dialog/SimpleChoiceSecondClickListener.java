/*
 * Calls onSecond for SimpleChoiceDialog's second button, and skips the call when no listener has
 * been set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class SimpleChoiceSecondClickListener implements View.OnClickListener {
	final SimpleChoiceDialog dialog;

	SimpleChoiceSecondClickListener(SimpleChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onSecond();
		}
	}
}
