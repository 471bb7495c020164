package com.quanonor.client.ui.requirement;

import android.view.View;

/**
 * Opens the facilities (配套) screen for the house.
 */
class HouseEditSaleClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditSaleClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		// The clicked view is not used. Every view with this listener opens the same screen.
		this.houseEditUi.onSupportClick();
	}
}
