/*
 * Calls onSecondOption on ImageMenuDialog's current listener when the second row is tapped, or
 * nothing if none is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {

	final ImageMenuDialog dialog;
	
	SecondOptionClickListener(ImageMenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ImageMenuListener listener = dialog.listener;
		if (listener != null)
			listener.onSecondOption();
	}
}
