/*
 * Click handler for a broker row's follow button that passes the broker stored in the button's
 * holder tag to RecommendBrokerUI, but only while its instance is set.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.ui.chat.RecommendBrokerUI;

class BrokerClickListener implements View.OnClickListener {

	final BrokerItemBinder2 owner;

	BrokerClickListener(BrokerItemBinder2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		BrokerItemHolder2 holder = (BrokerItemHolder2) v.getTag();
		ClientBroker item = holder.broker;
		if (RecommendBrokerUI.instance != null) {
			RecommendBrokerUI.instance.addBroker(item);
		}
	}
}
