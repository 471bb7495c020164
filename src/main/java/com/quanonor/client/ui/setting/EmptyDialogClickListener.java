/*
 * Dialog button listener with an empty body, so pressing the error dialog's button does nothing
 * beyond the dialog's own default closing.
 */
package com.quanonor.client.ui.setting;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final ShareWeiboWebViewClient webViewClient;

	EmptyDialogClickListener(ShareWeiboWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
