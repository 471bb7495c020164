package com.quanonor.client.plugin.call.ui;

import android.util.Log;

/**
 * Runs the superclass startCalling on the background thread this runnable is given to; runtime
 * failures are only logged.
 */
class CallBrokerDismissTask implements Runnable{
	final CallBrokerUI_ brokerUI;
	
	CallBrokerDismissTask(CallBrokerUI_ brokerUI){
		this.brokerUI = brokerUI;
	}
	@Override
	public void run() {
    	try {
			CallBrokerUI_.callSuperStartCalling(brokerUI);
		} catch (RuntimeException e) {
			Log.e("CallBrokerUI_", "A runtime exception was thrown while executing code in a runnable", e);
		}
	}
}
