/*
 * Callbacks for ConfirmDialog's OK and cancel buttons.
 */
package com.quanonor.client.ui.common.dialog;

public interface ConfirmDialogListener {
	
	public void onConfirm();
	public void onCancel();
}
