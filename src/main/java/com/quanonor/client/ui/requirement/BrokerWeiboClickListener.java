package com.quanonor.client.ui.requirement;

import android.view.View;

/**
 * Open-weibo button handler that is bound to the BrokerWeiboUI_ subclass.
 */
class BrokerWeiboClickListener implements View.OnClickListener {
	final BrokerWeiboUI_ ui;

	BrokerWeiboClickListener(BrokerWeiboUI_ ui) {
		this.ui = ui;
	}

	@Override
	public void onClick(View v) {
		ui.openWeibo();
	}

}
