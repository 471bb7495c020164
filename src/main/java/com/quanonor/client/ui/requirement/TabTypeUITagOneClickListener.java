/*
 * Click listener that calls onTagOneClick on the owning TabTypeUI_ for any click, ignoring the
 * view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class TabTypeUITagOneClickListener implements View.OnClickListener {

	final TabTypeUI_ owner;

	TabTypeUITagOneClickListener(TabTypeUI_ owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.onTagOneClick();
	}

}
