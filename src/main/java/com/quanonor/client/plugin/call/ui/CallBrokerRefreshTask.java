/*
 * When run, calls CallBrokerUI_.callSuperLoadCallData for the stored broker. Any RuntimeException
 * is logged under tag CallBrokerUI_ rather than rethrown.
 */
package com.quanonor.client.plugin.call.ui;

import android.util.Log;

class CallBrokerRefreshTask implements Runnable{
	final CallBrokerUI_ brokerUI;
	
	CallBrokerRefreshTask(CallBrokerUI_ brokerUI){
		this.brokerUI = brokerUI;
	}
	@Override
	public void run() {
    	try {
			CallBrokerUI_.callSuperLoadCallData(brokerUI);
		} catch (RuntimeException e) {
			Log.e("CallBrokerUI_", "A runtime exception was thrown while executing code in a runnable", e);
		}
	}
}
