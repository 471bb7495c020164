/*
 * Click listener that ignores which view was clicked and forwards every click to the broker's
 * onCallButtonClicked.
 */
package com.quanonor.client.plugin.call.ui;

import android.view.View;

class CallBrokerCloseListener implements View.OnClickListener {
	final CallBrokerUI_ brokerUI;
	
	CallBrokerCloseListener(CallBrokerUI_ brokerUI){
		this.brokerUI = brokerUI;
	}
	
	@Override
	public void onClick(View view) {
		brokerUI.onCallButtonClicked();
	}
}
