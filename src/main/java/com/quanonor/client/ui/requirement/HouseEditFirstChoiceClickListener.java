/*
 * When the view is clicked, opens the fitment picker through HouseEditUI_.onFitmentClick.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditFirstChoiceClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditFirstChoiceClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onFitmentClick();
	}
}
