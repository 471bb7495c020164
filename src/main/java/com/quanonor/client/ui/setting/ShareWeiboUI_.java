/*
 * Concrete Weibo share activity that supplies ShareWeiboUI's injections and threading. onCreate
 * injects the title bar and user service, runs the base onCreate and sets the layout; each
 * setContentView overload then calls bindViews, which finds the WebView, wires the back image,
 * binds the title bar, refreshes the service and calls startAuth. fetchAuthResult is queued on
 * BackgroundExecutor while showAuthPage and showMessage are posted to a handler, and the static
 * callSuper methods let those runnables reach the base bodies.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.WeiBoPicResult;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class ShareWeiboUI_ extends ShareWeiboUI {
	/**
	 * Created during construction, so its posts run on the thread that built the activity, the UI
	 * thread.
	 */
	private Handler handler_ = new Handler();

	/**
	 * The Intent builder for the {@link ShareWeiboUI} activity.
	 * 
	 * This class provide you the intent builder approach to "create" this
	 * activity.
	 */
	public static ShareWeiboUILauncher newIntentBuilder(Context context) {
		return new ShareWeiboUILauncher(context);
	}

	private void initInjections(Bundle savedInstanceState) {
		titleBar = ActivityTitleBar.create(this);
		accountService = ActivityServices.getInstance(this);
	}

	// Entry points for the posted runnables to reach the annotated implementations.
	static void callSuperFetchAuthResult(ShareWeiboUI_ shareWeiboUi, long user_id) {
		// Uses a private super call because calling fetchAuthResult directly would reach the
		// override and queue it again.
		shareWeiboUi.superFetchAuthResult(user_id);
	}

	static void callSuperShowAuthPage(ShareWeiboUI_ shareWeiboUi, WeiBoPicResult result) {
		shareWeiboUi.superShowAuthPage(result);
	}

	static void callSuperShowMessage(ShareWeiboUI_ shareWeiboUi, String msg) {
		shareWeiboUi.superShowMessage(msg);
	}

	private void bindViews() {
		webView = (WebView) findViewById(R.id.web_view);

		View view = findViewById(R.id.backImage);
		if (view != null) {
			view.setOnClickListener(new ShareWeiboBackClickListener(this));
		}
		((ActivityTitleBar) titleBar).bindViews();
		((ActivityServices) accountService).refresh();

		// Called last so the title bar and service are ready before it reads the current user.
		startAuth();
	}

	@Override
	public void fetchAuthResult(final long user_id) {
		BackgroundExecutor.execute(new ShareWeiboLongRunnable(this, user_id));
	}

	@Override
	public void showAuthPage(final WeiBoPicResult result) {
		// Posting moves the page setup onto the handler's thread even when called from the
		// background fetch.
		handler_.post(new ShareWeiboPicRunnable(this, result));
	}

	@Override
	public void showMessage(final String msg) {
		handler_.post(new ShareWeiboTextRunnable(this, msg));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initInjections(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_weibo_auth_layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 a first, non-repeated Back press goes to onBackPressed before the
		// event reaches the superclass.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		bindViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		bindViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		bindViews();
	}

	private void superFetchAuthResult(long user_id) {
		super.fetchAuthResult(user_id);
	}

	private void superShowAuthPage(WeiBoPicResult result) {
		super.showAuthPage(result);
	}

	private void superShowMessage(String msg) {
		super.showMessage(msg);
	}
}
