/*
 * Click listener that calls onBackButtonClick on the owning TabTypeUI_ for any click, ignoring the
 * view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class TabTypeUIBackClickListener implements View.OnClickListener {

	final TabTypeUI_ owner;

	TabTypeUIBackClickListener(TabTypeUI_ owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.onBackButtonClick();
	}

}
