/*
 * Item-click listener that passes only the clicked position to the broker's onThreadItemClicked.
 * The parent, view and row id are ignored, so the broker has only the position to work from.
 */
package com.quanonor.client.plugin.call.ui;

import android.view.View;
import android.widget.AdapterView;

class CallBrokerItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final CallBrokerUI_ brokerUI;	
	
	CallBrokerItemClickListener(CallBrokerUI_ brokerUI){
		this.brokerUI = brokerUI;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		brokerUI.onThreadItemClicked(position);
	}

}
