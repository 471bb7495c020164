/*
 * Click listener that calls onTagTwoClick on the owning TabTypeUI_ for any click, ignoring the
 * view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class TabTypeUITagTwoClickListener implements View.OnClickListener {

	final TabTypeUI_ owner;

	TabTypeUITagTwoClickListener(TabTypeUI_ owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.onTagTwoClick();
	}

}
