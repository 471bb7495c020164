/*
 * Callbacks for SimpleChoiceDialog's first and second buttons.
 */
package com.quanonor.client.ui.common.dialog;

public interface SimpleChoiceDialogListener {
	public void onFirst();

	public void onSecond();

}
