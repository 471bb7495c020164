/*
 * Click listener that calls onTagThreeClick on the owning TabTypeUI_ for any click, ignoring the
 * view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class TabTypeUITagThreeClickListener implements View.OnClickListener {

	final TabTypeUI_ owner;

	TabTypeUITagThreeClickListener(TabTypeUI_ owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.onTagThreeClick();
	}

}
