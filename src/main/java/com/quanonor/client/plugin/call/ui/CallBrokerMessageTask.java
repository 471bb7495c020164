/*
 * Holds an error message and, when run, passes it with the broker to
 * CallBrokerUI_.callSuperShowError. Any RuntimeException is logged under tag CallBrokerUI_ and not
 * rethrown.
 */
package com.quanonor.client.plugin.call.ui;

import android.util.Log;

class CallBrokerMessageTask implements Runnable{
	final CallBrokerUI_ brokerUI;
	private final String message;
	
	CallBrokerMessageTask(CallBrokerUI_ brokerUI, String message){
		this.brokerUI = brokerUI;
		this.message = message;
	}
	@Override
	public void run() {
    	try {
			CallBrokerUI_.callSuperShowError(brokerUI, message);
		} catch (RuntimeException e) {
			Log.e("CallBrokerUI_", "A runtime exception was thrown while executing code in a runnable", e);
		}
	}
}
