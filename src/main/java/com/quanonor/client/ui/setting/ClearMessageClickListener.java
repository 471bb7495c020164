/*
 * Forwards a click to the settings screen, which builds and shows a fresh confirmation dialog for
 * clearing messages.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class ClearMessageClickListener implements View.OnClickListener {
	final SettingUI_ settingUi;

	ClearMessageClickListener(SettingUI_ settingUi) {
		this.settingUi = settingUi;
	}

	@Override
	public void onClick(View view) {
		settingUi.showClearMessageDialog();
	}
}
