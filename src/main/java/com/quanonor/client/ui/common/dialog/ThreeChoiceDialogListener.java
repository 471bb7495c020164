/*
 * Callbacks for ThreeChoiceDialog's three buttons, first to third.
 */
package com.quanonor.client.ui.common.dialog;

public interface ThreeChoiceDialogListener {
	public void onFirstChoice();
	public void onSecondChoice();
	public void onThirdChoice();
}
