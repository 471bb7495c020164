/*
 * Click handler that passes any click on its view to BuyOrRentHouseUI.confirmClear.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BuyOrRentHouseClickListener implements View.OnClickListener {
	final BuyOrRentHouseUI ui;

	BuyOrRentHouseClickListener(BuyOrRentHouseUI ui) {
		this.ui = ui;
	}

	@Override
	public void onClick(View v) {
		ui.confirmClear();
	}

}
