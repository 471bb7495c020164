/*
 * Click listener that calls onCancelClicked on the owning ReqRemarkUI_ for any click, ignoring the
 * clicked view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class ReqRemarkUISaveClickListener implements View.OnClickListener {

	final ReqRemarkUI_ owner;

	ReqRemarkUISaveClickListener(ReqRemarkUI_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onCancelClicked();
	}

}
