/*
 * Replacement of the app's XMPP push server for this machine (stubs/server): the real one cannot
 * be had here, and no served XMPP server takes the app's login (non-SASL jabber:iq:auth whose
 * password is a session token the backend issued) without more setup than this file. A small
 * XMPP server on plain sockets (127.0.0.1, no TLS, no SASL, no compression) reading the streams
 * with the JDK's StAX parser. It serves what the app's Smack 3.2.1 connection does
 * (message/ConnectTask, LoginTask): stream header and features, XEP-0078 login (jabber:iq:auth,
 * plain password), roster get, session, ping, presence, message routing between logged-in JIDs,
 * and the backend's pushes (the Push hook): a chat message with the JSON body the app parses,
 * asking for a delivery receipt (XEP-0184), kept for a user until a session of theirs takes it.
 * BackendServer.start(port) starts it on port + 1, checking logins against the backend's sessions
 * (user id + session token).
 */
package com.quanonor.server;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiPredicate;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmppServer implements Push {

	static final String NS_CLIENT = "jabber:client";
	static final String NS_STREAM = "http://etherx.jabber.org/streams";
	static final String NS_STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas";
	static final String NS_STREAMS = "urn:ietf:params:xml:ns:xmpp-streams";
	static final String NS_AUTH = "jabber:iq:auth";
	static final String NS_ROSTER = "jabber:iq:roster";
	static final String NS_SESSION = "urn:ietf:params:xml:ns:xmpp-session";
	static final String NS_PING = "urn:xmpp:ping";
	static final String NS_RECEIPTS = "urn:xmpp:receipts";
	/** The resource the app logs in with; pushes go to user@host/MijuMessage. */
	static final String APP_RESOURCE = "MijuMessage";
	/**
	 * Messages kept for a user go out this long after the initial presence: Smack sends that
	 * presence inside login() and the app adds its message listener only after login() returns.
	 */
	static final long OFFLINE_GRACE_MS = 1000;

	private final ServerSocket serverSocket;
	/** Takes (user name, password) and says whether that login is good. */
	private final BiPredicate<String, String> logins;
	private final XMLInputFactory xmlInput;
	/** Logged-in sessions by user name (the node of the JID), oldest first. Guarded by this. */
	private final Map<String, List<Session>> online = new HashMap<String, List<Session>>();
	/** Every open connection, logged in or not. Guarded by this. */
	private final Set<Session> connections = new HashSet<Session>();
	/** Stanzas waiting for a user who has no available session. Guarded by this. */
	private final Map<String, Deque<Element>> offline = new HashMap<String, Deque<Element>>();
	private final ScheduledExecutorService timer;
	private final String idPrefix = Long.toHexString(ThreadLocalRandom.current().nextLong() >>> 16);
	private final AtomicLong ids = new AtomicLong();
	private volatile boolean stopped;

	private XmppServer(ServerSocket serverSocket, BiPredicate<String, String> logins) {
		this.serverSocket = serverSocket;
		this.logins = logins;
		xmlInput = XMLInputFactory.newDefaultFactory();
		xmlInput.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		xmlInput.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		xmlInput.setProperty(XMLInputFactory.IS_COALESCING, true);
		timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "xmpp-timer"));
	}

	/** Starts on 127.0.0.1:port (0 = a free port); logins are checked by the given test. */
	public static XmppServer start(int port, BiPredicate<String, String> logins) throws IOException {
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port));
		XmppServer server = new XmppServer(ss, logins);
		daemon(server::acceptLoop, "xmpp-server").start();
		return server;
	}

	/**
	 * Starts for the backend's state: a login is good when the password is a live session token of
	 * that user id, and the backend's pushes come here.
	 */
	public static XmppServer start(int port, ServerState state) throws IOException {
		XmppServer server = start(port, (user, password) -> {
			try {
				return String.valueOf(state.auth(password)).equals(user);
			} catch (ApiException e) {
				return false;
			}
		});
		state.setPush(server);
		return server;
	}

	public int port() {
		return serverSocket.getLocalPort();
	}

	/**
	 * Pushes a chat message with the given JSON body to user@host/MijuMessage: at once when a
	 * session of that user is available, else when one becomes available. Until the app answers
	 * the receipt request the message is kept and sent again to the next session.
	 */
	public void send(String userName, String jsonBody) {
		send(userName, jsonBody, idPrefix + "-" + ids.incrementAndGet());
	}

	/** As send, with the stanza id given: a push sent again keeps the id it first had. */
	public void send(String userName, String jsonBody, String id) {
		Element message = new Element("message", NS_CLIENT);
		message.attrs.put("type", "chat");
		message.attrs.put("id", id);
		message.add(new Element("body", NS_CLIENT).text(jsonBody));
		message.add(new Element("request", NS_RECEIPTS));
		synchronized (this) {
			deliver(userName, APP_RESOURCE, message, true);
		}
	}

	/** True when the user has a session that has sent its initial presence. */
	public synchronized boolean isOnline(String userName) {
		return target(userName, null) != null;
	}

	/** How many stanzas wait for the user (sent but not acknowledged ones included). */
	public synchronized int pending(String userName) {
		int n = offline.containsKey(userName) ? offline.get(userName).size() : 0;
		for (Session s : online.getOrDefault(userName, List.of())) {
			n += s.unacked.size();
		}
		return n;
	}

	/**
	 * Ends every connection with the stream error of a login elsewhere (Smack does not reconnect
	 * after it), as when the devices' processes end; returns once they are gone (at most 5 s).
	 */
	public void disconnectAll() {
		List<Session> all;
		synchronized (this) {
			all = new ArrayList<Session>(connections);
		}
		for (Session s : all) {
			s.close(s.streamError("conflict"));
		}
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end;) {
			synchronized (this) {
				if (connections.isEmpty()) {
					return;
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public void stop() {
		stopped = true;
		try {
			serverSocket.close();
		} catch (IOException ignored) {
		}
		List<Session> all;
		synchronized (this) {
			all = new ArrayList<Session>(connections);
		}
		// an error, not a plain end of stream: Smack reconnects after it
		for (Session s : all) {
			s.close(s.streamError("system-shutdown"));
		}
		timer.shutdownNow();
	}

	private void acceptLoop() {
		while (!stopped) {
			try {
				Socket socket = serverSocket.accept();
				socket.setTcpNoDelay(true);
				Session session = new Session(socket);
				synchronized (this) {
					connections.add(session);
				}
				daemon(session::readLoop, "xmpp-read").start();
				daemon(session::writeLoop, "xmpp-write").start();
			} catch (IOException e) {
				if (!stopped) {
					e.printStackTrace();
				}
			}
		}
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	// =====================================================================================
	// routing (all under the server's lock)
	// =====================================================================================

	/** The available session of the user with that resource, else the newest available one. */
	private Session target(String user, String resource) {
		Session found = null;
		for (Session s : online.getOrDefault(user, List.of())) {
			if (s.available) {
				if (resource != null && resource.equals(s.resource)) {
					return s;
				}
				found = s;
			}
		}
		return found;
	}

	/** Hands a stanza to a session of the user, or keeps it (keep = false drops it then). */
	private void deliver(String user, String resource, Element stanza, boolean keep) {
		Session s = target(user, resource);
		if (s != null) {
			s.push(stanza);
		} else if (keep) {
			offline.computeIfAbsent(user, k -> new ArrayDeque<Element>()).add(stanza);
		}
	}

	// =====================================================================================
	// one client connection
	// =====================================================================================

	private static final String CLOSE = new String("close");

	final class Session {
		final Socket socket;
		final LinkedBlockingQueue<String> outbox = new LinkedBlockingQueue<String>();
		/** Pushes of the server sent with a receipt request, by id, not yet acknowledged. */
		final Map<String, Element> unacked = new LinkedHashMap<String, Element>();
		final String streamId = Long.toHexString(ThreadLocalRandom.current().nextLong());
		String domain = "localhost";
		String user;
		String resource;
		/** Set once the initial presence was sent and the grace time passed. */
		boolean available;
		boolean presenceSeen;
		boolean ended;

		Session(Socket socket) {
			this.socket = socket;
		}

		String jid() {
			return user + "@" + domain + "/" + resource;
		}

		/** Sends a stanza to this client (under the server's lock). */
		void push(Element stanza) {
			String from = stanza.attrs.get("from");
			if (from == null || from.indexOf('@') < 0) {
				// the server's own: acknowledged by a receipt sent to the server
				stanza.attrs.put("from", domain);
				String id = stanza.attrs.get("id");
				if (id != null && stanza.child("request", NS_RECEIPTS) != null) {
					unacked.put(id, stanza);
				}
			}
			stanza.attrs.put("to", jid());
			outbox.add(stanza.toXml(NS_CLIENT));
		}

		void write(String xml) {
			outbox.add(xml);
		}

		/** Sends the last words, then closes the connection. */
		void close(String last) {
			outbox.add(last);
			outbox.add(CLOSE);
		}

		void writeLoop() {
			try {
				Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
				while (true) {
					String s = outbox.take();
					if (s == CLOSE) {
						break;
					}
					out.write(s);
					out.flush();
				}
			} catch (IOException | InterruptedException ignored) {
			} finally {
				closeSocket();
			}
		}

		private void closeSocket() {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}

		void readLoop() {
			try {
				XMLStreamReader r = xmlInput.createXMLStreamReader(socket.getInputStream(), "UTF-8");
				while (r.next() != XMLStreamConstants.START_ELEMENT) {
				}
				String to = r.getAttributeValue(null, "to");
				if (to != null && !to.isEmpty()) {
					domain = to;
				}
				write("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='" + NS_CLIENT
						+ "' xmlns:stream='" + NS_STREAM + "' id='" + streamId + "' from='"
						+ escape(domain) + "' version='1.0'>");
				if (!"stream".equals(r.getLocalName()) || !NS_STREAM.equals(r.getNamespaceURI())) {
					close(streamError("invalid-namespace"));
					return;
				}
				write("<stream:features><auth xmlns='http://jabber.org/features/iq-auth'/></stream:features>");
				while (true) {
					int event = r.next();
					if (event == XMLStreamConstants.START_ELEMENT) {
						handle(Element.read(r));
					} else if (event == XMLStreamConstants.END_ELEMENT
							|| event == XMLStreamConstants.END_DOCUMENT) {
						close("</stream:stream>");
						break;
					}
				}
			} catch (XMLStreamException e) {
				if (!socket.isClosed()) {
					close(streamError("not-well-formed"));
				}
			} catch (IOException | RuntimeException e) {
				if (!socket.isClosed()) {
					e.printStackTrace();
					close(streamError("internal-server-error"));
				}
			} finally {
				end();
			}
		}

		private String streamError(String condition) {
			return "<stream:error><" + condition + " xmlns='" + NS_STREAMS
					+ "'/></stream:error></stream:stream>";
		}

		/** The connection is gone: unacknowledged pushes go to the next session of the user. */
		private void end() {
			synchronized (XmppServer.this) {
				ended = true;
				connections.remove(this);
				if (user != null) {
					List<Session> sessions = online.get(user);
					sessions.remove(this);
					if (sessions.isEmpty()) {
						online.remove(user);
					}
					List<Element> again = new ArrayList<Element>(unacked.values());
					unacked.clear();
					if (target(user, null) != null) {
						for (Element e : again) {
							deliver(user, resource, e, true);
						}
					} else if (!again.isEmpty()) {
						Deque<Element> q = offline.computeIfAbsent(user, k -> new ArrayDeque<Element>());
						for (int i = again.size() - 1; i >= 0; i--) {
							q.addFirst(again.get(i));
						}
					}
				}
			}
			outbox.add(CLOSE);
		}

		private void handle(Element stanza) {
			if (!NS_CLIENT.equals(stanza.ns)) {
				close(streamError("unsupported-stanza-type"));
				return;
			}
			switch (stanza.name) {
			case "iq":
				iq(stanza);
				break;
			case "message":
				message(stanza);
				break;
			case "presence":
				presence(stanza);
				break;
			default:
				close(streamError("unsupported-stanza-type"));
			}
		}

		private void iq(Element iq) {
			String type = iq.attrs.get("type");
			boolean request = "get".equals(type) || "set".equals(type);
			Element query = iq.firstChild();
			if (user == null) {
				if (request && query != null && NS_AUTH.equals(query.ns)) {
					if ("get".equals(type)) {
						Element fields = new Element("query", NS_AUTH);
						fields.add(new Element("username", NS_AUTH).text(query.childText("username")));
						fields.add(new Element("password", NS_AUTH));
						fields.add(new Element("resource", NS_AUTH));
						write(reply(iq, "result", null).add(fields).toXml(NS_CLIENT));
					} else {
						login(iq, query);
					}
				} else if (request) {
					write(error(iq, "auth", 401, "not-authorized"));
				}
				return;
			}
			String to = iq.attrs.get("to");
			if (to != null && to.indexOf('@') > 0 && !node(to).equals(user)) {
				// to another user
				iq.attrs.put("from", jid());
				synchronized (XmppServer.this) {
					if (target(node(to), resource(to)) != null) {
						deliver(node(to), resource(to), iq, false);
						return;
					}
				}
				if (request) {
					write(error(iq, "cancel", 503, "service-unavailable"));
				}
				return;
			}
			if (!request) {
				return;
			}
			String ns = query == null ? "" : query.ns;
			if (NS_ROSTER.equals(ns)) {
				// no rosters here: an empty one, and changes are taken and forgotten
				write(reply(iq, "result", null).add("get".equals(type) ? new Element("query", NS_ROSTER) : null)
						.toXml(NS_CLIENT));
			} else if (NS_SESSION.equals(ns) || NS_PING.equals(ns)) {
				write(reply(iq, "result", null).toXml(NS_CLIENT));
			} else {
				write(error(iq, "cancel", 503, "service-unavailable"));
			}
		}

		private void login(Element iq, Element query) {
			String name = query.childText("username");
			String password = query.childText("password");
			String res = query.childText("resource");
			if (name == null || name.isEmpty() || password == null || res == null || res.isEmpty()
					|| name.indexOf('@') >= 0 || name.indexOf('/') >= 0) {
				write(error(iq, "modify", 406, "not-acceptable"));
				return;
			}
			if (!logins.test(name, password)) {
				write(error(iq, "auth", 401, "not-authorized"));
				return;
			}
			Session replaced = null;
			synchronized (XmppServer.this) {
				if (ended) {
					return;
				}
				user = name;
				resource = res;
				List<Session> sessions = online.computeIfAbsent(name, k -> new ArrayList<Session>());
				for (Session s : sessions) {
					if (res.equals(s.resource)) {
						replaced = s;
					}
				}
				sessions.add(this);
			}
			if (replaced != null) {
				replaced.close(streamError("conflict"));
			}
			write(reply(iq, "result", jid()).toXml(NS_CLIENT));
		}

		private void message(Element message) {
			if (user == null) {
				return;
			}
			String to = message.attrs.get("to");
			if (to == null || to.indexOf('@') <= 0) {
				// to the server: only receipts of its pushes are read
				Element received = message.child("received", NS_RECEIPTS);
				if (received != null && received.attrs.get("id") != null) {
					synchronized (XmppServer.this) {
						unacked.remove(received.attrs.get("id"));
					}
				}
				return;
			}
			message.attrs.put("from", jid());
			String type = message.attrs.get("type");
			synchronized (XmppServer.this) {
				deliver(node(to), resource(to), message, !"error".equals(type) && !"groupchat".equals(type));
			}
		}

		private void presence(Element presence) {
			if (user == null) {
				return;
			}
			String to = presence.attrs.get("to");
			if (to != null && to.indexOf('@') > 0) {
				presence.attrs.put("from", jid());
				synchronized (XmppServer.this) {
					deliver(node(to), resource(to), presence, false);
				}
				return;
			}
			String type = presence.attrs.get("type");
			synchronized (XmppServer.this) {
				if (type == null && !presenceSeen && !stopped) {
					presenceSeen = true;
					timer.schedule(this::becomeAvailable, OFFLINE_GRACE_MS, TimeUnit.MILLISECONDS);
				} else if ("unavailable".equals(type)) {
					available = false;
					presenceSeen = false;
				}
			}
		}

		/** After the initial presence: what waited for the user goes out, in order. */
		private void becomeAvailable() {
			synchronized (XmppServer.this) {
				if (ended || !presenceSeen || available) {
					return;
				}
				available = true;
				Deque<Element> waiting = offline.remove(user);
				if (waiting != null) {
					for (Element e : waiting) {
						push(e);
					}
				}
			}
		}

		/** A reply of the server to an iq of this client. */
		private Element reply(Element iq, String type, String to) {
			Element r = new Element("iq", NS_CLIENT);
			r.attrs.put("type", type);
			if (iq.attrs.get("id") != null) {
				r.attrs.put("id", iq.attrs.get("id"));
			}
			if (to != null) {
				r.attrs.put("to", to);
			} else if (user != null) {
				r.attrs.put("to", jid());
			}
			r.attrs.put("from", domain);
			return r;
		}

		/** An error reply with the condition and its old code (Smack 3 reads the code). */
		private String error(Element iq, String type, int code, String condition) {
			Element err = new Element("error", NS_CLIENT);
			err.attrs.put("code", String.valueOf(code));
			err.attrs.put("type", type);
			err.add(new Element(condition, NS_STANZAS));
			return reply(iq, "error", null).add(err).toXml(NS_CLIENT);
		}
	}

	static String node(String jid) {
		int at = jid.indexOf('@');
		return at < 0 ? "" : jid.substring(0, at);
	}

	static String resource(String jid) {
		int slash = jid.indexOf('/');
		return slash < 0 ? null : jid.substring(slash + 1);
	}

	static String escape(String s) {
		StringBuilder b = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				b.append("&amp;");
				break;
			case '<':
				b.append("&lt;");
				break;
			case '>':
				b.append("&gt;");
				break;
			case '"':
				b.append("&quot;");
				break;
			case '\'':
				b.append("&apos;");
				break;
			default:
				b.append(c);
			}
		}
		return b.toString();
	}

	// =====================================================================================
	// stanzas as small trees
	// =====================================================================================

	/** An XML element: name, namespace, attributes (no namespace declarations), children. */
	static final class Element {
		final String name;
		final String ns;
		final Map<String, String> attrs = new LinkedHashMap<String, String>();
		/** Elements and Strings (text), in document order. */
		final List<Object> nodes = new ArrayList<Object>();

		Element(String name, String ns) {
			this.name = name;
			this.ns = ns == null ? "" : ns;
		}

		Element add(Element child) {
			if (child != null) {
				nodes.add(child);
			}
			return this;
		}

		Element text(String text) {
			if (text != null) {
				nodes.add(text);
			}
			return this;
		}

		Element firstChild() {
			for (Object n : nodes) {
				if (n instanceof Element) {
					return (Element) n;
				}
			}
			return null;
		}

		Element child(String name, String ns) {
			for (Object n : nodes) {
				if (n instanceof Element && ((Element) n).name.equals(name) && ((Element) n).ns.equals(ns)) {
					return (Element) n;
				}
			}
			return null;
		}

		/** The text of the child of that name in this element's namespace, null when absent. */
		String childText(String name) {
			Element c = child(name, ns);
			if (c == null) {
				return null;
			}
			StringBuilder b = new StringBuilder();
			for (Object n : c.nodes) {
				if (n instanceof String) {
					b.append((String) n);
				}
			}
			return b.toString();
		}

		/** Reads the element the reader stands on (START_ELEMENT) up to its end tag. */
		static Element read(XMLStreamReader r) throws XMLStreamException {
			Element e = new Element(r.getLocalName(), r.getNamespaceURI());
			for (int i = 0; i < r.getAttributeCount(); i++) {
				String prefix = r.getAttributePrefix(i);
				String local = r.getAttributeLocalName(i);
				// xml:lang and the like keep the predefined xml prefix; others lose their prefix
				e.attrs.put("xml".equals(prefix) ? "xml:" + local : local, r.getAttributeValue(i));
			}
			while (true) {
				int event = r.next();
				if (event == XMLStreamConstants.START_ELEMENT) {
					e.nodes.add(read(r));
				} else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA
						|| event == XMLStreamConstants.SPACE) {
					e.nodes.add(r.getText());
				} else if (event == XMLStreamConstants.END_ELEMENT) {
					return e;
				}
			}
		}

		/** The element as XML, declaring its namespace where it differs from the parent's. */
		String toXml(String parentNs) {
			StringBuilder b = new StringBuilder();
			write(b, parentNs);
			return b.toString();
		}

		private void write(StringBuilder b, String parentNs) {
			b.append('<').append(name);
			if (!ns.equals(parentNs)) {
				b.append(" xmlns='").append(escape(ns)).append('\'');
			}
			for (Map.Entry<String, String> a : attrs.entrySet()) {
				b.append(' ').append(a.getKey()).append("='").append(escape(a.getValue())).append('\'');
			}
			if (nodes.isEmpty()) {
				b.append("/>");
				return;
			}
			b.append('>');
			for (Object n : nodes) {
				if (n instanceof Element) {
					((Element) n).write(b, ns);
				} else {
					b.append(escape((String) n));
				}
			}
			b.append("</").append(name).append('>');
		}
	}
}
