/*
 * Wires AboutMeUI at runtime: onCreate creates the title bar and user service before the base
 * onCreate, then sets the layout, and each setContentView variant calls bindViews. bindViews finds
 * the version text, attaches a listener to each of the four clickable views it finds, binds the
 * title bar, refreshes the service and finally runs setupViews.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class AboutMeUI_ extends AboutMeUI {

	/**
	 * Returns a launcher for this activity built on the given context.
	 */
	public static AboutMeUILauncher intentBuilder(Context context) {
		return new AboutMeUILauncher(context);
	}

	private void injectBeans(Bundle savedInstanceState) {
		titleBar = ActivityTitleBar.create(this);
		clientService = ActivityServices.getInstance(this);
	}

	private void bindViews() {
		versionText = (TextView) findViewById(R.id.about_me_version_name);
		View view = findViewById(R.id.about_me_privacy);
		// A view missing from the layout is skipped rather than failing.
		if (view != null) {
			view.setOnClickListener(new AboutMeFirstClickListener(this));
		}
		View view2 = findViewById(R.id.about_me_feature);
		if (view2 != null) {
			view2.setOnClickListener(new AboutMeSecondClickListener(this));
		}
		View view3 = findViewById(R.id.back_btn);
		if (view3 != null) {
			view3.setOnClickListener(new AboutMeThirdClickListener(this));
		}
		View view4 = findViewById(R.id.about_me_update);
		if (view4 != null) {
			view4.setOnClickListener(new AboutMeFourthClickListener(this));
		}

		((ActivityTitleBar) titleBar).bindViews();
		((ActivityServices) clientService).refresh();

		// Runs last so the views and beans it uses are already in place.
		setupViews();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_me);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Detect the BACK button
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
			&& event.getRepeatCount() == 0) {
			// Below SDK level 5 a first, non-repeated BACK press is routed to onBackPressed; the
			// key still goes to the base class afterwards.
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
