/*
 * Forwards a click to the settings screen's openModifyPwd, which starts the password-change
 * activity through its intent builder.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class ModifyPwdClickListener implements View.OnClickListener {
	final SettingUI_ settingUi;

	ModifyPwdClickListener(SettingUI_ settingUi) {
		this.settingUi = settingUi;
	}

	@Override
	public void onClick(View view) {
		settingUi.openModifyPwd();
	}
}
