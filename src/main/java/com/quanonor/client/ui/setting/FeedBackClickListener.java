/*
 * Forwards a click to the settings screen's openFeedback, which starts the feedback activity.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class FeedBackClickListener implements View.OnClickListener {
	final SettingUI_ settingUi;

	FeedBackClickListener(SettingUI_ settingUi) {
		this.settingUi = settingUi;
	}

	@Override
	public void onClick(View view) {
		settingUi.openFeedback();
	}
}
