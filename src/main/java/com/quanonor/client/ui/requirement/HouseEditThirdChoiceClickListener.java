/*
 * When the view is clicked, opens the cert picker through HouseEditUI_.onCertClick.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditThirdChoiceClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditThirdChoiceClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onCertClick();
	}
}
