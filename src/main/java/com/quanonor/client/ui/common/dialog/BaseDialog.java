/*
 * Thin subclass of Dialog that forwards each of the three Dialog constructors unchanged, giving
 * the package's dialogs a common base type.
 */
package com.quanonor.client.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	protected BaseDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

}
