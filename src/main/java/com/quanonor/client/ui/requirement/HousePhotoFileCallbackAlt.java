/*
 * Wraps each delivered picture file in a new PicCache, stores it on HousePhotoUI.picCache in place
 * of any earlier one, and opens the add-photo step with it.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.ui.base.OnPictureFileListener;

import java.io.File;

class HousePhotoFileCallbackAlt implements OnPictureFileListener {
	final HousePhotoUI housePhotoUi;

	HousePhotoFileCallbackAlt(HousePhotoUI ui) {
		this.housePhotoUi = ui;
	}

	@Override
	public void onPictureFile(File filePhoto) {
		housePhotoUi.picCache = new PicCache();
		housePhotoUi.picCache.filePhoto = filePhoto;
		housePhotoUi.openAddPhoto(housePhotoUi.picCache);
	}
}
