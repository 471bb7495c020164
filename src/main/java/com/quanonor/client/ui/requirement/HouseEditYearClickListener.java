/*
 * When the view is clicked, opens the cert-year picker through HouseEditUI_.onCertYearClick.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditYearClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditYearClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onCertYearClick();
	}
}
