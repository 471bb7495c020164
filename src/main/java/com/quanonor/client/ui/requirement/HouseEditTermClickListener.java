/*
 * When the view is clicked, opens the deposit picker through HouseEditUI_.onDepositClick.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditTermClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditTermClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onDepositClick();
	}
}
