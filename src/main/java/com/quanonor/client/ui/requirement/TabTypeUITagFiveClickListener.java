/*
 * Click listener that calls onTagFiveClick on the owning TabTypeUI_ for any click, ignoring the
 * view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class TabTypeUITagFiveClickListener implements View.OnClickListener {

	final TabTypeUI_ owner;

	TabTypeUITagFiveClickListener(TabTypeUI_ owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.onTagFiveClick();
	}

}
