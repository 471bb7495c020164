/*
 * Posted to the settings screen's handler so a clear result reaches the base showClearResult on
 * the handler's thread. A RuntimeException thrown there is logged under the SettingUI_ tag instead
 * of escaping the handler.
 */
package com.quanonor.client.ui.setting;

import android.util.Log;

class ClearMessageResultRunnable implements Runnable {
	final SettingUI_ settingUi;

	private final boolean clearSuccess;

	ClearMessageResultRunnable(final SettingUI_ settingUi, boolean clearSuccess) {
		this.settingUi = settingUi;
		this.clearSuccess = clearSuccess;
	}

	@Override
	public void run() {
		try {
			SettingUI_.callSuperShowClearResult(settingUi, clearSuccess);
		} catch (RuntimeException e) {
			Log.e("SettingUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}
}
