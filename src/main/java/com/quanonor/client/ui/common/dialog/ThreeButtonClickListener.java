/*
 * Shared by all three ThreeButtonDialog2 buttons; finds the pressed button by identity and calls a
 * ThreeButtonListener method, or nothing when no listener is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

final class ThreeButtonClickListener implements View.OnClickListener {

	final ThreeButtonDialog2 dialog;
	
	ThreeButtonClickListener(ThreeButtonDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ThreeButtonListener listener = dialog.listener;
		if (listener != null) {
			// buttons are not wired to the listener methods in their own order
			if (v == dialog.firstButton) {
				// So a caller handling onFirstButton is answering the second button, not the
				// first.
				listener.onThirdButton();
			} else if (v == dialog.secondButton) {
				listener.onFirstButton();
			} else if (v == dialog.thirdButton) {
				listener.onSecondButton();
			}
	            
		}
	}
}
