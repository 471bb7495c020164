/*
 * Click listener that calls openWeibo on its BrokerWeiboUI owner whenever the view it is attached
 * to is clicked.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BrokerWeiboUIClickListener implements View.OnClickListener {

	final BrokerWeiboUI owner;

	BrokerWeiboUIClickListener(BrokerWeiboUI owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openWeibo();
	}

}
