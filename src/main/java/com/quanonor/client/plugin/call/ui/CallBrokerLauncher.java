/*
 * Builds one explicit Intent for CallBrokerUI_ at construction and starts that activity from the
 * given Context on each start call.
 */
package com.quanonor.client.plugin.call.ui;

import android.content.Context;
import android.content.Intent;

public class CallBrokerLauncher {
	private Context context;
	private final Intent intent;
	
	public CallBrokerLauncher(Context context){
		this.context = context;
		this.intent = new Intent(context, CallBrokerUI_.class);
	}
	
	public void start(){
		this.context.startActivity(intent);
	}
}
