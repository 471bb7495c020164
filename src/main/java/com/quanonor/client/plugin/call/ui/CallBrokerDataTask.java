/*
 * Carries a CallData to CallBrokerUI_.callSuperOnCallDataReceived when run. A RuntimeException
 * thrown there is logged under tag CallBrokerUI_ and swallowed, so the thread running the task
 * carries on.
 */
package com.quanonor.client.plugin.call.ui;

import android.util.Log;

import com.quanonor.client.api.result.CallData;

class CallBrokerDataTask implements Runnable{
	final CallBrokerUI_ brokerUI;
	private final CallData callData;
	
	CallBrokerDataTask(CallBrokerUI_ brokerUI, CallData callData){
		this.brokerUI = brokerUI;
		this.callData = callData;
	}
	@Override
	public void run() {
    	try {
			CallBrokerUI_.callSuperOnCallDataReceived(brokerUI, callData);
		} catch (RuntimeException e) {
			Log.e("CallBrokerUI_", "A runtime exception was thrown while executing code in a runnable", e);
		}
	}
}
