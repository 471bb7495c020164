/*
 * Calls onFirst when SimpleChoiceDialog's first button is clicked; a null listener makes the click
 * a no-op.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class SimpleChoiceFirstClickListener implements View.OnClickListener {
	final SimpleChoiceDialog dialog;

	SimpleChoiceFirstClickListener(SimpleChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onFirst();
		}
	}
}
