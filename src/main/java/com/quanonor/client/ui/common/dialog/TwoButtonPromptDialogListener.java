/*
 * Callbacks for TwoButtonPromptDialog's first (onConfirm) and second (onCancel) buttons.
 */
package com.quanonor.client.ui.common.dialog;

public interface TwoButtonPromptDialogListener {
	 void onConfirm();
	 void onCancel();
}
