/*
 * Runnable that shows a message through HouseEditUI_.callSuperShowMessage. A RuntimeException is
 * logged under the "HouseEditUI_" tag and swallowed, so the runnable ends normally.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class HouseEditToastRunnable implements Runnable {
	private final String message;
	final HouseEditUI_ houseEditUi;

	HouseEditToastRunnable(HouseEditUI_ ui, String message) {
		this.houseEditUi = ui;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			HouseEditUI_.callSuperShowMessage(this.houseEditUi, this.message);
		} catch (RuntimeException e) {
			Log.e("HouseEditUI_", "A runtime exception was thrown while executing code in a runnable", e);
		}
	}
}
