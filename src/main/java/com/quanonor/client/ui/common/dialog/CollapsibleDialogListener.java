/*
 * onFirstAction fires from the content area of CollapsibleDialog, onSecondAction from its header.
 */
package com.quanonor.client.ui.common.dialog;

public interface CollapsibleDialogListener {
	 public void onFirstAction();
	 public void onSecondAction();

}
