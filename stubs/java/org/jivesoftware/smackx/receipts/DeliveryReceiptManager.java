// A replacement for smackx's DeliveryReceiptManager (XEP-0184 message delivery receipts), which
// Smack 3.2.1 does not have; written on Smack 3.2.1's PacketListener/PacketExtension API. With
// auto receipts on, every incoming message that asks for a receipt
// (<request xmlns='urn:xmpp:receipts'/>) is answered with a message carrying
// <received xmlns='urn:xmpp:receipts' id='the id of that message'/>.
package org.jivesoftware.smackx.receipts;

import java.util.Map;
import java.util.WeakHashMap;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

public class DeliveryReceiptManager implements PacketListener {

	private static final String NAMESPACE = "urn:xmpp:receipts";

	private static final Map<Connection, DeliveryReceiptManager> instances = new WeakHashMap<Connection, DeliveryReceiptManager>();

	private final Connection connection;
	private volatile boolean autoReceipts = false;

	/**
	 * Only receipt requests are heard, and no disco feature is added. Smack's manager also
	 * announces urn:xmpp:receipts through ServiceDiscoveryManager.
	 */
	private DeliveryReceiptManager(Connection connection) {
		this.connection = connection;
		// Incoming messages holding a <request/> of the receipts namespace.
		connection.addPacketListener(this, new PacketExtensionFilter("request", NAMESPACE));
	}

	/** The one manager of a connection, made on first use. */
	public static synchronized DeliveryReceiptManager getInstanceFor(Connection connection) {
		DeliveryReceiptManager manager = instances.get(connection);
		if (manager == null) {
			manager = new DeliveryReceiptManager(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	/** From now on, answer every receipt request. */
	public void enableAutoReceipts() {
		autoReceipts = true;
	}

	public void processPacket(Packet packet) {
		if (!autoReceipts || !(packet instanceof Message)) {
			return;
		}
		Message request = (Message) packet;
		Message ack = new Message(request.getFrom(), Message.Type.normal);
		ack.addExtension(new Received(request.getPacketID()));
		connection.sendPacket(ack);
	}

	/** The <received/> element that acknowledges the message of the given id. */
	private static final class Received implements PacketExtension {
		private final String id;

		Received(String id) {
			this.id = id;
		}

		public String getElementName() {
			return "received";
		}

		public String getNamespace() {
			return NAMESPACE;
		}

		public String toXML() {
			return "<received xmlns='" + NAMESPACE + "' id='" + StringUtils.escapeForXML(id) + "'/>";
		}
	}
}
