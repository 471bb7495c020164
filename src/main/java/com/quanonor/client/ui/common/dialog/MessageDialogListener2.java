/*
 * Callbacks for MessageDialog2's confirm and cancel buttons.
 */
package com.quanonor.client.ui.common.dialog;

public interface MessageDialogListener2 {
	
	public void onConfirm();
	public void onCancel();
}
