/*
 * Forwards a click on the back image to the settings screen's goBack, which calls onBackPressed.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
	final SettingUI_ settingUi;

	SettingBackClickListener(SettingUI_ settingUi) {
		this.settingUi = settingUi;
	}

	@Override
	public void onClick(View view) {
		settingUi.goBack();
	}
}
