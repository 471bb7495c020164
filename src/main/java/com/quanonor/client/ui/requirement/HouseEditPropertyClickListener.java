/*
 * Forwards every click to the edit screen's onSelectProperty and ignores which view was clicked.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

/**
 * Opens the compound picker for the house.
 */
class HouseEditPropertyClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditPropertyClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onSelectProperty();
	}
}
