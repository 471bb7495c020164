/*
 * Click listener that calls pickPic on the owning AddPhotoUI_ for any click, without looking at
 * the clicked view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class AddPhotoUIClickListener implements View.OnClickListener {

	final AddPhotoUI_ owner;

	AddPhotoUIClickListener(AddPhotoUI_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.pickPic();
	}

}
