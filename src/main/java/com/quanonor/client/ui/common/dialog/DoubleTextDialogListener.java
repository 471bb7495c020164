/*
 * Callbacks for DoubleTextDialog; onLeft comes from its right button and onRight from its left.
 */
package com.quanonor.client.ui.common.dialog;

public interface DoubleTextDialogListener {
	 void onLeft();
	 void onRight();

}
