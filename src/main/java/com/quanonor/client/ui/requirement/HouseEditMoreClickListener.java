/*
 * When the view is clicked, calls HouseEditUI.save, the same save that the submit listener
 * triggers.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditMoreClickListener implements View.OnClickListener {
	final HouseEditUI houseEditUi;

	HouseEditMoreClickListener(HouseEditUI ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		houseEditUi.save();
	}
}
