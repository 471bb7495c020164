/*
 * Handles broadcast intents carrying a MessagePacket under the "MSG_BODY" extra. The packet is
 * saved through the MessageService for any action, and only for the new-message action is the
 * thread named by the notification's mid and tid opened.
 */
package com.quanonor.client.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanonor.client.http.ClientLog;
import com.quanonor.client.model.MessagePacket;

/**
 * 处理推送过来的通知消息
 */
public final class MessageReceiver extends BroadcastReceiver {

	MessageService messageHandler;

	public MessageReceiver(MessageService messageHandler) {
		this.messageHandler = messageHandler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ClientLog.trace("MsgNotificationReceiver", "接收到消息提示意图");
		String action = intent.getAction();

		Bundle bundle = intent.getExtras();

		MessagePacket msgBody = (MessagePacket) bundle.get("MSG_BODY");
		messageHandler.saveMessage(msgBody);
		// Any other action stops after the save.
		if ("com.quanonor.client.message.ACTION_NEW_MESSAGE".equals(action)) {
			messageHandler.openThread(msgBody.getNotification().getMid(), msgBody
							.getNotification().getTid());
		}
	}
}
