/*
 * Forwards a click to the settings screen's logout, which resets the stored user and restarts to
 * the launcher.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final SettingUI_ settingUi;

	LogoutClickListener(SettingUI_ settingUi) {
		this.settingUi = settingUi;
	}

	@Override
	public void onClick(View view) {
		settingUi.logout();
	}
}
