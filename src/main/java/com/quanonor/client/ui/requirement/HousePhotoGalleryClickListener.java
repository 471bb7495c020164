/*
 * When the view is clicked, starts picking a photo through HousePhotoUI_.onGalleryClicked.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class HousePhotoGalleryClickListener implements View.OnClickListener {
	final HousePhotoUI_ housePhotoUi;

	HousePhotoGalleryClickListener(HousePhotoUI_ ui) {
		this.housePhotoUi = ui;
	}

	@Override
	public void onClick(View view) {
		this.housePhotoUi.onGalleryClicked();
	}
}
