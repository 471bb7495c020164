/*
 * Keeps every link loading inside the share WebView, dismisses the screen's progress dialog when a
 * page finishes, and on a load error toasts and shows the screen's error dialog with the error
 * description.
 */
package com.quanonor.client.ui.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShareWeiboWebViewClient extends WebViewClient {
	final ShareWeiboUI weiboUi;

	ShareWeiboWebViewClient(ShareWeiboUI weiboUi) {
		this.weiboUi = weiboUi;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (weiboUi.progressDialog.isShowing()) {
			weiboUi.progressDialog.dismiss();
		}
	};

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		weiboUi.showToast("网页加载出错");
		// errorDialog is non-null here because showAuthPage creates it before installing this
		// client.
		weiboUi.errorDialog.setTitle("ERROR");
		weiboUi.errorDialog.setMessage(description);
		weiboUi.errorDialog.setButton("OK",
				new EmptyDialogClickListener(this));
		weiboUi.errorDialog.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
