/*
 * Broadcast receiver that keeps CallBrokerUI's thread list in step with new-message updates. For
 * the matching action it reads the thread id extra, reloads that thread, and either replaces its
 * list entry or appends it when its last message is a system message, then refreshes the adapter.
 */
package com.quanonor.client.plugin.call.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CallMessageReceiver extends BroadcastReceiver {
	final CallBrokerUI callBrokerUI;

	CallMessageReceiver(CallBrokerUI callBrokerUI) {
		super();
		this.callBrokerUI = callBrokerUI;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			// Other actions are ignored; any exception, such as one from a missing extra, is
			// printed and the broadcast is dropped.
			if("com.cyratra.miju.message.ACTION_NEW_MESSAGE_UPDATE".equals(action)) {
				Long threadId =(Long) intent.getExtras().get("MSG_THREAD_ID");
				// A new or different id is matched by comparing ids across the whole list.
				if(callBrokerUI.currentThread==null||(callBrokerUI.currentThread.id != threadId)) {
					callBrokerUI.currentThread = callBrokerUI.threadRepository.getThreadById(threadId);
					boolean found = false;
					for(int i =0;i<callBrokerUI.threads.size();i++) {
						if(callBrokerUI.threads.get(i).id == callBrokerUI.currentThread.id) {
							found =true;
							callBrokerUI.threads.set(i, callBrokerUI.currentThread);
							break;
						}
					}
					if(!found&&(callBrokerUI.currentThread.lastMessage != null && callBrokerUI.currentThread.lastMessage.isSystem)) {
						callBrokerUI.threads.add(callBrokerUI.currentThread);
					}
				} else {
					// If the cached thread is not in the list, it is appended only when its last
					// message is a system message.
					int indexOf = callBrokerUI.threads.indexOf(callBrokerUI.currentThread);
					// The index comes from the cached object and is taken before currentThread is
					// overwritten with the fresh copy.
					callBrokerUI.currentThread = callBrokerUI.threadRepository.getThreadById(threadId);
					if(callBrokerUI.currentThread !=null) {
						if(indexOf >= 0) {
							callBrokerUI.threads.set(indexOf, callBrokerUI.currentThread);
						} else if(callBrokerUI.currentThread.lastMessage != null && callBrokerUI.currentThread.lastMessage.isSystem) {
							callBrokerUI.threads.add(callBrokerUI.currentThread);
						}
					}
				}
				// Hands the shared list back to the adapter and redraws it.
				callBrokerUI.threadAdapter.setThreads(callBrokerUI.threads);
				callBrokerUI.threadAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
