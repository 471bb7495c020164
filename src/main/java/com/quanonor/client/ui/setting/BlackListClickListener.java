/*
 * Forwards a click on its view to the settings screen's openBlackList, which starts the black-list
 * activity.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class BlackListClickListener implements View.OnClickListener {
	final SettingUI_ settingUi;

	BlackListClickListener(SettingUI_ settingUi) {
		this.settingUi = settingUi;
	}

	@Override
	public void onClick(View view) {
		settingUi.openBlackList();
	}
}
