/*
 * Attached to ThreeButtonDialog's first button; calls onFirst, or does nothing while no listener
 * is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class ThreeButtonFirstClickListener implements View.OnClickListener {
	final ThreeButtonDialog dialog;

	ThreeButtonFirstClickListener(ThreeButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onFirst();
		}
	}
}
