/*
 * When the view is clicked, opens the structure picker through HouseEditUI_.onStructureClick.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditFourthChoiceClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditFourthChoiceClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onStructureClick();
	}
}
