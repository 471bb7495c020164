/*
 * Wires FeatureUI at runtime: the title bar is created before the base onCreate, the layout is
 * then set, and every setContentView variant runs bindViews, which hooks up the back button, binds
 * the title bar and calls setupViews.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanonor.client.R;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class FeatureUI_ extends FeatureUI {

	/**
	 * Entry point used by AboutMeUI to open this page.
	 */
	public static FeatureUILauncher intentBuilder(Context context) {
		return new FeatureUILauncher(context);
	}

	private void injectBeans(Bundle savedInstanceState) {
		titleBar = ActivityTitleBar.create(this);
	}

	private void bindViews() {
		View view = findViewById(R.id.back_btn);
		// The back listener is attached only if the layout has a back button.
		if (view != null) {
			view.setOnClickListener(new FeatureClickListener(this));
		}

		((ActivityTitleBar) titleBar).bindViews();

		setupViews();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feature);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Detect the BACK button
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
			&& event.getRepeatCount() == 0) {
			// Below SDK level 5 a non-repeated BACK press triggers onBackPressed, and the key
			// still goes to the base class.
			onBackPressed();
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
