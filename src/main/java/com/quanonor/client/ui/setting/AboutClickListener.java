/*
 * Forwards a click on its view to the settings screen's openAboutMe, which starts the about-me
 * activity.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final SettingUI_ settingUi;

	AboutClickListener(SettingUI_ settingUi) {
		this.settingUi = settingUi;
	}

	@Override
	public void onClick(View view) {
		settingUi.openAboutMe();
	}
}
