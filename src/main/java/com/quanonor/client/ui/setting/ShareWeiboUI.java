/*
 * Weibo share screen that fetches a picture result for the current user in the background and then
 * loads the Weibo share page in a WebView. startAuth runs after the views are bound: it sets the
 * title, shows a progress dialog and starts fetchAuthResult with the current user's id.
 * fetchAuthResult stores the result in authResult and in a finally block hands it to showAuthPage,
 * which builds the share URL and installs ShareWeiboWebViewClient to dismiss the dialog when the
 * page finishes.
 */
package com.quanonor.client.ui.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quanonor.client.R;
import com.quanonor.client.api.result.WeiBoPicResult;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.settings_weibo_auth_layout)
public class ShareWeiboUI extends BaseActivity {

	@ViewById
	WebView webView;

	@Bean
	TitleBarView titleBar;

	@Bean
	UserService accountService;

	@AfterViews
	void startAuth() {
		titleBar.setTitle("分享到新浪微博");
		progressDialog = AndroidUtils.showProgressDialog(getContext(),
				"正在载入授权页面，请稍后…");
		// getCurrentUser has to return a user here, since its id is read at once.
		fetchAuthResult(accountService.getCurrentUser().id);
	}

	ProgressDialog progressDialog;

	AlertDialog errorDialog;

	@Background
	void fetchAuthResult(long user_id) {
		try {
			Log.d("ShareWeiboUI", "userId=" + user_id);
			authResult = accountService.getWeiBoPic(user_id);
			Log.d("ShareWeiboUI", "result=" + authResult.toString());
		} catch (Exception e) {
			// A failure toasts the exception's message and leaves authResult at its earlier value,
			// null on a first run, which showAuthPage treats as failure.
			showMessage(e.getMessage());
		} finally {
			showAuthPage(authResult);
		}
	}

	@UiThread
	public void showMessage(String msg) {
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@UiThread
	void showAuthPage(WeiBoPicResult result) {
		// A null result or a non-zero ret stops here after dismissing the progress dialog, so no
		// page is loaded.
		if (result == null || result.getRet() != 0) {
			AndroidUtils.dismissDialog(progressDialog);
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.weibo.com/share/share.php?appkey=YOUR_WEIBO_SHARE_APP_KEY&url=http://www.qingyou.example");
		sb.append("&title=我用青柚买房  下载地址: http://www.qingyou.example&source=qingyou.example&sourceUrl=http://www.qingyou.example&content=gb2312&pic=");
		// The pic value is appended only when data is a String; any other data leaves the pic
		// parameter empty.
		if (result.getData() != null && result.getData() instanceof String) {
			sb.append(result.getData());
		}
		// JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		webView.loadUrl(sb.toString());
		// Created once and reused, so the web client's onReceivedError always finds a dialog to
		// fill.
		if (errorDialog == null) {
			errorDialog = new AlertDialog.Builder(this).create();
		}
		webView.setWebViewClient(webViewClient);
	}

	private WebViewClient webViewClient = new ShareWeiboWebViewClient(this);

	@Click(R.id.backImage)
	public void onBackClick() {
		onBackPressed();
	}

	WeiBoPicResult authResult;

}
