package com.quanonor.client.ui.common;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.ui.chat.ChattingUI_;

/**
 * Opens a type 1 chat with the broker stored in the view's tag.
 */
class BrokerChatClickListener implements OnClickListener {
	final BrokerItemBinder adapter;
	BrokerChatClickListener(BrokerItemBinder adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View me) {
		
		ClientBroker broker = (ClientBroker)me.getTag();
		if(broker != null){
			// The broker id is passed only when broker.brokerInfo.user is present; needs the binder's activity to be
			// set.
			Long brokerId = (broker.brokerInfo != null && broker.brokerInfo.user != null) ? Long.valueOf(broker.brokerInfo.user.id) : null;
			ChattingUI_.builder(adapter.activity).objectType(Integer.valueOf(1)).openhouseId(Long.valueOf(1L)).clientBroker(broker).brokerId(brokerId).start();
		}
	}
}
