package com.quanonor.client.ui.common.dialog;

/**
 * Confirm and cancel actions of a two-button dialog. ActionDialog calls them by name; TwoButtonDialog
 * calls the primary (first) button's action, which confirms, and the secondary one, which cancels.
 */
public interface TwoButtonDialogListener extends SimpleDialogListener {

	public void onCancel();

	public void onConfirm();

	/**
	 * TwoButtonDialog's primary button ends up in onConfirm through this default.
	 */
	@Override
	public default void onPrimary() {
		onConfirm();
	}

	@Override
	public default void onSecondary() {
		onCancel();
	}
}
