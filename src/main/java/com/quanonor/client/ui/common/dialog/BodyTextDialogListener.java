/*
 * Callbacks for BodyTextDialog: onPositive for the first button, onNegative for the second.
 */
package com.quanonor.client.ui.common.dialog;

public interface BodyTextDialogListener {
	public void onPositive();

	public void onNegative();

}
