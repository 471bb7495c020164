/*
 * Click listener that calls takePhoto on the owning AddPhotoUI_ for any click, without looking at
 * which view was clicked.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class AddPhotoUITakePhotoClickListener implements View.OnClickListener {

	final AddPhotoUI_ owner;

	AddPhotoUITakePhotoClickListener(AddPhotoUI_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.takePhoto();
	}

}
