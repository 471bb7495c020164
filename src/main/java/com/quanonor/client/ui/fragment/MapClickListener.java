/*
 * Click listener that forwards every click on its view to the owning detail fragment's openMap.
 */
package com.quanonor.client.ui.fragment;

import android.view.View;

class MapClickListener implements View.OnClickListener {
	final PropertyDetailFragmentImpl owner;

	MapClickListener(PropertyDetailFragmentImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openMap();
	}

}
