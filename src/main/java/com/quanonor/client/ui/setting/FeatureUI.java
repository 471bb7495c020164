/*
 * Shows the feature introduction page: setupViews sets the title bar text and the back button only
 * calls onBackPressed.
 */
package com.quanonor.client.ui.setting;

import android.os.Bundle;

import com.quanonor.client.R;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.TitleBarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_feature)
public class FeatureUI extends BaseActivity {

	@Bean
	TitleBarView titleBar;

	@AfterViews
	void setupViews() {
		titleBar.setTitle("功能介绍");
	}

	@Click
	void goBack() {
		onBackPressed();
	}

	/**
	 * Adds nothing to the base onCreate; the layout is set by FeatureUI_ after this returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
