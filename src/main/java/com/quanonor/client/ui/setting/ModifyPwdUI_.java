/*
 * Concrete password-change activity that does the wiring ModifyPwdUI declares. onCreate injects
 * the title bar and user service before the base onCreate runs, then sets the layout, and each of
 * the three setContentView overloads calls bindViews afterwards. bindViews looks up both password
 * inputs, binds the title bar's own views and refreshes the service, and only then runs
 * setupTitleBar, so the confirm button is added to a bound title bar.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class ModifyPwdUI_ extends ModifyPwdUI {

	/**
	 * The Intent builder for the {@link ModifyPwdUI} activity.
	 * 
	 * This class provide you the intent builder approach to "create" this
	 * activity.
	 */
	public static ModifyPwdUILauncher newIntentBuilder(Context context) {
		return new ModifyPwdUILauncher(context);
	}

	private void initInjections(Bundle savedInstanceState) {
		titleBar = ActivityTitleBar.create(this);
		accountService = ActivityServices.getInstance(this);
	}

	private void bindViews() {
		oldPwdInput = (EditText) findViewById(R.id.oldPwdInput);
		newPwdInput = (EditText) findViewById(R.id.newPwdInput);

		((ActivityTitleBar) titleBar).bindViews();
		((ActivityServices) accountService).refresh();

		setupTitleBar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initInjections(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_modifypwd);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 a first, non-repeated Back press is sent to onBackPressed here; the
		// key event still goes on to the superclass either way.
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
