/*
 * Click listener that calls onTagFourClick on the owning TabTypeUI_ for any click, ignoring the
 * view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class TabTypeUITagFourClickListener implements View.OnClickListener {

	final TabTypeUI_ owner;

	TabTypeUITagFourClickListener(TabTypeUI_ owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.onTagFourClick();
	}

}
