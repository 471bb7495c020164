/*
 * Concrete settings activity that supplies the injections and threading SettingUI declares.
 * onCreate injects preferences, message service, title bar and user service before the base
 * onCreate, then sets the layout; each setContentView overload then runs bindClickListeners, which
 * attaches a listener to each row it finds, prepares the injected beans and finally calls
 * loadUser. clearMessages goes to BackgroundExecutor and showClearResult to a handler, and the
 * static callSuper methods let the posted runnables reach the base bodies.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.R;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class SettingUI_ extends SettingUI {
	/**
	 * Created while the activity is constructed, so it posts to that thread's looper, the UI
	 * thread for an activity.
	 */
	private Handler handler_ = new Handler();

	/**
	 * The Intent builder for the {@link SettingUI} activity.
	 * 
	 * This class provide you the intent builder approach to "create" this
	 * activity.
	 */
	public static SettingUIIntentBuilder newIntentBuilder(Context context) {
		return new SettingUIIntentBuilder(context);
	}

	private void initInjections(Bundle savedInstanceState) {
		prefs = new AppPreferences(this);
		messageService = ActivityThreadMessageService.create(this);
		titleBar = ActivityTitleBar.create(this);
		accountService = ActivityServices.getInstance(this);
	}

	// Entry points for the posted runnables to reach the annotated implementations.
	static void callSuperClearMessages(SettingUI_ settingUi) {
		// Goes through a private super call, because calling clearMessages directly would hit the
		// override below and only queue the work again.
		settingUi.superClearMessages();
	}

	static void callSuperShowClearResult(SettingUI_ settingUi, boolean success) {
		settingUi.superShowClearResult(success);
	}

	private void bindClickListeners() {
		// Each row is bound only if the layout contains it, so a missing row is skipped instead of
		// throwing.
		View view1 = findViewById(R.id.shareToFriendLayout);
		if (view1 != null) {
			view1.setOnClickListener(new SettingClickListener(this));
		}
		View view2 = findViewById(R.id.blackListLayout);
		if (view2 != null) {
			view2.setOnClickListener(new BlackListClickListener(this));
		}
		View view3 = findViewById(R.id.feedbackLayout);
		if (view3 != null) {
			view3.setOnClickListener(new FeedBackClickListener(this));
		}
		View view4 = findViewById(R.id.logoutLayout);
		if (view4 != null) {
			view4.setOnClickListener(new LogoutClickListener(this));
		}
		View view5 = findViewById(R.id.clearMessageLayout);
		if (view5 != null) {
			view5.setOnClickListener(new ClearMessageClickListener(this));
		}
		View view6 = findViewById(R.id.backImage);
		if (view6 != null) {
			view6.setOnClickListener(new SettingBackClickListener(this));
		}
		View view7 = findViewById(R.id.modifyPwdLayout);
		if (view7 != null) {
			view7.setOnClickListener(new ModifyPwdClickListener(this));
		}
		View view8 = findViewById(R.id.aboutMeLayout);
		if (view8 != null) {
			view8.setOnClickListener(new AboutClickListener(this));
		}
		((ActivityThreadMessageService) messageService).afterInjection();
		((ActivityTitleBar) titleBar).bindViews();
		((ActivityServices) accountService).refresh();
		// Runs last, after the title bar views are bound and the services refreshed, since it sets
		// the title and reads the current user.
		loadUser();
	}

	@Override
	public void showClearResult(final boolean success) {
		// Posts rather than calling directly because clearMessages reports from a background
		// thread; the runnable then runs the base method.
		handler_.post(new ClearMessageResultRunnable(this, success));
	}

	@Override
	public void clearMessages() {
		BackgroundExecutor.execute(new SettingRefreshRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection comes before super.onCreate and the layout, so the beans exist when
		// setContentView triggers bindClickListeners.
		initInjections(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_settingview);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		bindClickListeners();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		bindClickListeners();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		bindClickListeners();
	}

	private void superClearMessages() {
		super.clearMessages();
	}

	private void superShowClearResult(boolean success) {
		super.showClearResult(success);
	}
}
