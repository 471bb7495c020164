/*
 * Callbacks for CheckBoxDialog's first (onPositive) and second (onNegative) buttons.
 */
package com.quanonor.client.ui.common.dialog;

public interface CheckBoxDialogListener {
	public void onPositive();

	public void onNegative();

}
