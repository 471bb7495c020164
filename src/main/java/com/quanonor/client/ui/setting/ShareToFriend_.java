/*
 * Concrete share activity: onCreate injects the user service and title bar before the base
 * onCreate, then sets the layout, and each of the three setContentView overloads calls bindViews
 * afterwards. bindViews finds the number, name and avatar views, refreshes the service and binds
 * the title bar before calling setupViews, so loadUserInfo works on bound views and a refreshed
 * service.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class ShareToFriend_ extends ShareToFriend {

	/**
	 * The Intent builder for the {@link ShareToFriend} activity.
	 * 
	 * This class provide you the intent builder approach to "create" this
	 * activity.
	 */
	public static ShareToFriendIntentBuilder newIntentBuilder(Context context) {
		return new ShareToFriendIntentBuilder(context);
	}

	private void initInjections(Bundle savedInstanceState) {
		accountService = ActivityServices.getInstance(this);
		titleBar = ActivityTitleBar.create(this);
	}

	private void bindViews() {
		userNumView = (TextView) findViewById(R.id.userNumText);
		nameView = (TextView) findViewById(R.id.nameText);
		avatarView = (ImageView) findViewById(R.id.avatarImage);
		((ActivityServices) accountService).refresh();
		((ActivityTitleBar) titleBar).bindViews();
		setupViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initInjections(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_share_to_friend);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 a first, non-repeated Back press is routed to onBackPressed; the event
		// is passed on to the superclass in every case.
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
}
