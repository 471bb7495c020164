/*
 * Holds a BrokerWeiboUI owner and the bmiddle_pic URL that WeiboListAdapter passes in; onClick
 * reads neither of them.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

final class WeiboImageClickListener implements View.OnClickListener {
	final BrokerWeiboUI owner;
	String imageUrl;

	public WeiboImageClickListener(BrokerWeiboUI owner, String imageUrl) {
		this.owner = owner;
		this.imageUrl = imageUrl;
	}

	public void onClick(View view) {
		// Clicking an image does nothing.
	}
}
