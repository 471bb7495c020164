/*
 * Two callbacks; CancelClickListener sends its taps to onSecondary.
 */
package com.quanonor.client.ui.common.dialog;

public interface SimpleDialogListener {
	
	public void onPrimary();
	public void onSecondary();
}
