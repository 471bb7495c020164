/*
 * Callbacks for MessageDialog's right and left buttons, respectively.
 */
package com.quanonor.client.ui.common.dialog;

public interface MessageDialogListener {
	public void onRightClick();

	public void onLeftClick();

}
