/*
 * Click listener that ignores which view was clicked and forwards every click to the broker's
 * onBackClicked.
 */
package com.quanonor.client.plugin.call.ui;

import android.view.View;

class CallBrokerConfirmListener implements View.OnClickListener{
	final CallBrokerUI_ brokerUI;
	
	CallBrokerConfirmListener(CallBrokerUI_ brokerUI){
		this.brokerUI = brokerUI;
	}
	
	@Override
	public void onClick(View view) {
		brokerUI.onBackClicked();
	}
}
