/*
 * Click listener that forwards any click to onUnlimitedClicked on the owning ReqDistrictUI_,
 * ignoring the clicked view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class ReqDistrictUIClickListener implements View.OnClickListener {

	final ReqDistrictUI_ owner;

	ReqDistrictUIClickListener(ReqDistrictUI_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onUnlimitedClicked();
	}

}
