/*
 * Callbacks for the two rows of ChoiceDialog, one for each row tapped.
 */
package com.quanonor.client.ui.common.dialog;

public interface ChoiceDialogListener {
	
	public void onFirstChoice();
	public void onSecondChoice();
	
}
