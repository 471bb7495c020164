/*
 * Builds an Intent aimed at BrokerWeiboUI_, which can carry a ClientBroker under the
 * "clientBroker" extra, and starts it from the context given at construction.
 */
package com.quanonor.client.ui.requirement;

import android.content.Context;
import android.content.Intent;

import com.quanonor.client.domain.ClientBroker;

public class BrokerWeiboIntentBuilder {

	private Context context;
	private final Intent intent;

	public BrokerWeiboIntentBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, BrokerWeiboUI_.class);
	}

	public BrokerWeiboIntentBuilder withBroker(ClientBroker brokerValue) {
		intent.putExtra("clientBroker", brokerValue);
		return this;
	}

	public void start() {
		context.startActivity(intent);
	}
}
