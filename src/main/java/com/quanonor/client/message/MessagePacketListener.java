/*
 * Receives packets from the XMPP connection and drops any whose packet ID the MessageService
 * reports as a duplicate. For chat-type Messages it parses the JSON body into a MessagePacket and
 * passes it to the service; other message types and non-Message packets are ignored.
 */
package com.quanonor.client.message;

import com.quanonor.client.http.ClientLog;
import com.quanonor.client.util.JsonUtil;
import com.quanonor.client.model.MessagePacket;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class MessagePacketListener implements PacketListener {
	private MessageService handler;

	public MessagePacketListener(MessageService handler) {
		this.handler = handler;
	}

	public void processPacket(Packet packet) {
		ClientLog.trace("MsgPacketListener", "接收到推送消息包");
		
		// The duplicate check runs before the type check, so the ID of every packet reaching this
		// listener is offered to isDuplicate.
		if (handler.isDuplicate(packet.getPacketID())) {
			ClientLog.trace("MsgPacketListener", "接收到重复的消息" + packet.getPacketID());
		} else if (packet instanceof Message) {
			Message message = (Message) packet;
			String messageBody = message.getBody();
			MessagePacket messagePacket = null;

			Message.Type type = message.getType();
			switch (type) {
			case chat:
				messagePacket = JsonUtil.fromJson(messageBody,
						MessagePacket.class);
				handler.handleMessage(messagePacket);
				break;
			default:
				break;
			}
		}
	}
}
