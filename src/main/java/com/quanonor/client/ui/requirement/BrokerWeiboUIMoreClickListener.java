/*
 * Footer click listener that at once swaps the button label to a loading text, then runs
 * BrokerWeiboUILoadMoreRunnable through the owner's handler after a 2000 ms delay.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

class BrokerWeiboUIMoreClickListener implements View.OnClickListener {

	final BrokerWeiboUI owner;

	BrokerWeiboUIMoreClickListener(BrokerWeiboUI owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.footerButton.setText("正在加载中...");
		owner.handler.postDelayed(new BrokerWeiboUILoadMoreRunnable(this),
				2000);
	}
}
