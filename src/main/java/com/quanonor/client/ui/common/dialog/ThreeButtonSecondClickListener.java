/*
 * Attached to ThreeButtonDialog's middle button; a click calls onThird, or does nothing while no
 * listener is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class ThreeButtonSecondClickListener implements View.OnClickListener {
	final ThreeButtonDialog dialog;

	ThreeButtonSecondClickListener(ThreeButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onThird();
		}
	}
}
