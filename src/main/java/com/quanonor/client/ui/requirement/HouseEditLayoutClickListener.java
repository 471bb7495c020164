/*
 * When the view is clicked, opens the room-count picker through HouseEditUI_.onRoomCountClick.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditLayoutClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditLayoutClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.houseEditUi.onRoomCountClick();
	}
}
