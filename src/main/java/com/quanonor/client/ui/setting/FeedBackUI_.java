/*
 * Wires FeedBackUI at runtime: onCreate creates the user service and title bar before the base
 * onCreate, then sets the layout, and every setContentView variant runs bindViews.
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

public final class FeedBackUI_ extends FeedBackUI {

	/**
	 * Returns a launcher that starts this screen from the given context.
	 */
	public static FeedBackUILauncher intentBuilder(Context context) {
		return new FeedBackUILauncher(context);
	}

	private void injectBeans(Bundle savedInstanceState) {
		clientService = ActivityServices.getInstance(this);
		titleBar = ActivityTitleBar.create(this);
	}

	private void bindViews() {
		// Finds the input, refreshes the service and binds the title bar, all before setupViews
		// adds the send button to that bar.
		feedbackInput = (EditText) findViewById(R.id.feedback);
		((ActivityServices) clientService).refresh();
		((ActivityTitleBar) titleBar).bindViews();
		setupViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Detect the BACK button
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
			&& event.getRepeatCount() == 0) {
			// Below SDK level 5 a non-repeated BACK press calls onBackPressed; the key is still
			// passed to the base class.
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
