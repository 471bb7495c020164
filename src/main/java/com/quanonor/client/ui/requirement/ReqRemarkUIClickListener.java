/*
 * Click listener that calls onConfirmClicked on its ReqRemarkUI owner for any click, without
 * looking at the view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class ReqRemarkUIClickListener implements View.OnClickListener {

	final ReqRemarkUI owner;

	ReqRemarkUIClickListener(ReqRemarkUI owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onConfirmClicked();
	}

}
