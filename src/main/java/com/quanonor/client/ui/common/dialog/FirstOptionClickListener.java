/*
 * Calls onFirstOption on ImageMenuDialog's current listener when the first row is tapped, or
 * nothing if none is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {

	final ImageMenuDialog dialog;
	
	FirstOptionClickListener(ImageMenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ImageMenuListener listener = dialog.listener;
		if (listener != null)
			listener.onFirstOption();
	}
}
