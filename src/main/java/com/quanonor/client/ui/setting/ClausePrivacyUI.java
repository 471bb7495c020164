/*
 * Shows the terms of service and privacy page, a fragment-based activity whose only behaviour is
 * setting the title bar text and going back on the back button.
 */
package com.quanonor.client.ui.setting;

import com.quanonor.client.R;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_clause_privacy)
public class ClausePrivacyUI extends BaseFragmentActivity {
	
	@Bean
	TitleBarView titleBar;

	@AfterViews
	void setupViews() {
		titleBar.setTitle("服务条款及隐私政策");
	}
	
	@Click
	void goBack() {
		onBackPressed();
	}
}
