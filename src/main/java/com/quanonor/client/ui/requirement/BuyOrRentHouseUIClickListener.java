/*
 * Click handler that passes any click to onAreaClick of the BuyOrRentHouseUI_ it holds.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BuyOrRentHouseUIClickListener implements View.OnClickListener {
	final BuyOrRentHouseUI_ ui;

	BuyOrRentHouseUIClickListener(BuyOrRentHouseUI_ ui) {
		this.ui = ui;
	}

	@Override
	public void onClick(View v) {
		ui.onAreaClick();
	}

}
