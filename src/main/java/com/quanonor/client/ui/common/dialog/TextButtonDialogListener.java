/*
 * Callbacks for TextButtonDialog's first and second buttons.
 */
package com.quanonor.client.ui.common.dialog;

public interface TextButtonDialogListener {
	public void onFirstButton();
	public void onSecondButton();
}
