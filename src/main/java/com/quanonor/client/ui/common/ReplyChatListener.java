/*
 * Click handler for a reply row's contact button. It reads the ReplyVo from the button's holder
 * tag, wraps the reply's broker Account in a new ClientBroker and starts ChattingUI_ from the
 * owner's activity with that broker and the broker's user id.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.ui.chat.ChattingUI_;

class ReplyChatListener implements View.OnClickListener {

	final ReplyItemBinder owner;

	ReplyChatListener(ReplyItemBinder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		ReplyItemHolder holder = (ReplyItemHolder) v.getTag();
		Account broker = holder.reply.broker;
		// brokerId reads broker.user.id, so a reply with no broker or no user starts nothing.
		if (broker == null || broker.user == null) {
			return;
		}
		ClientBroker clientBroker = new ClientBroker();
		clientBroker.brokerInfo = broker;

		ChattingUI_.builder(owner.activity)
				.objectType(Integer.valueOf(1)).openhouseId(new Long(1))
				.showOwner(true).clientBroker(clientBroker)
				.brokerId(broker.user.id).start();
		
	}
}
