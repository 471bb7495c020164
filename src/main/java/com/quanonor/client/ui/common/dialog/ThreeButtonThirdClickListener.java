/*
 * Attached to ThreeButtonDialog's third button; a click calls onSecond, or does nothing while no
 * listener is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class ThreeButtonThirdClickListener implements View.OnClickListener {
	final ThreeButtonDialog dialog;

	ThreeButtonThirdClickListener(ThreeButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onSecond();
		}
	}
}
