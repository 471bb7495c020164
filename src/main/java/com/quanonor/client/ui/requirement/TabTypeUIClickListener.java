/*
 * Click listener that calls saveSelectedTags on its TabTypeUI owner for any click on its view.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class TabTypeUIClickListener implements View.OnClickListener {

	final TabTypeUI owner;

	TabTypeUIClickListener(TabTypeUI owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.saveSelectedTags();
	}

}
