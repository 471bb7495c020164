/*
 * Calls CallBrokerUI_.callSuperResetAfterDelay for the stored broker when run. A RuntimeException
 * is logged under tag CallBrokerUI_ rather than rethrown.
 */
package com.quanonor.client.plugin.call.ui;

import android.util.Log;

class CallBrokerAlertTask implements Runnable{
	final CallBrokerUI_ brokerUI;
	
	CallBrokerAlertTask(CallBrokerUI_ brokerUI){
		this.brokerUI = brokerUI;
	}
	@Override
	public void run() {
    	try {
			CallBrokerUI_.callSuperResetAfterDelay(brokerUI);
		} catch (RuntimeException e) {
			Log.e("CallBrokerUI_", "A runtime exception was thrown while executing code in a runnable", e);
		}
	}
}
