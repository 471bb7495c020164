/*
 * When the view is clicked, starts taking a photo through HousePhotoUI_.onCameraClicked.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HousePhotoCameraClickListener implements View.OnClickListener {
	final HousePhotoUI_ housePhotoUi;

	HousePhotoCameraClickListener(HousePhotoUI_ ui) {
		this.housePhotoUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.housePhotoUi.onCameraClicked();
	}
}
