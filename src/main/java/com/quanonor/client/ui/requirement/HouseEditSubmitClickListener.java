/*
 * When the view is clicked, runs HouseEditUI_.save.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HouseEditSubmitClickListener implements View.OnClickListener {
	final HouseEditUI_ houseEditUi;

	HouseEditSubmitClickListener(HouseEditUI_ ui) {
		this.houseEditUi = ui;
	}

    @Override
    public void onClick(View view) {
        houseEditUi.save();
    }
}
