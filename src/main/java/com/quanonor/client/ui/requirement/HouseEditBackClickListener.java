/*
 * Sends a click on the back view to HouseEditUI_.onBackPressed.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditBackClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditBackClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onBackPressed();
	}
}
