/*
 * When the view is clicked, opens the orientation picker through HouseEditUI_.onOrientationClick.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditSecondChoiceClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditSecondChoiceClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onOrientationClick();
	}
}
