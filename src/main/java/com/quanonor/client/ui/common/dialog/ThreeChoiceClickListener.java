/*
 * Shared by the three ThreeChoiceDialog buttons, mapping the first, second and third button to
 * onFirstChoice, onSecondChoice and onThirdChoice in that order.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

final class ThreeChoiceClickListener implements View.OnClickListener {

	final ThreeChoiceDialog dialog;
	
	ThreeChoiceClickListener(ThreeChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ThreeChoiceDialogListener listener = dialog.listener;
		// No listener, or a view that matches none of the three buttons, means no callback.
		if (listener != null) {
			if (v == dialog.firstButton) {
				listener.onFirstChoice();
			} else if (v == dialog.secondButton) {
				listener.onSecondChoice();
			} else if (v == dialog.thirdButton) {
				listener.onThirdChoice();
			}
	            
		}
	}
}
