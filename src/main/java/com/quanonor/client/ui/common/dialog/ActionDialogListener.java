/*
 * Cancel and confirm callbacks; TwoButtonConfirmClickListener invokes onConfirm on click.
 */
package com.quanonor.client.ui.common.dialog;

public interface ActionDialogListener {
	void onCancel();

	void onConfirm();
}
