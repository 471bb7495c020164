/*
 * Handles the two buttons of the prompt FindFragment shows when the user has no saved
 * requirements.
 */
package com.quanonor.client.ui.fragment;

import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.common.dialog.DoubleTextDialogListener;

class FindDialogListener implements DoubleTextDialogListener {
	final FindFragment fragment;

	FindDialogListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The left button opens the client profile screen, then dismisses the dialog; the right one
	 * only dismisses it.
	 */
	@Override
	public void onLeft() {
		ClientProfileUI_.builder(fragment.getActivity()).start();
		((FindFragment)fragment).dialog.dismiss();
	}

	@Override
	public void onRight() {
		((FindFragment)fragment).dialog.dismiss();
	}

}
