/*
 * Holds the five text fields of a notification IQ, filled through the setters, and writes them
 * back out in getChildElementXML as child elements of one notification element in the namespace.
 * The order of the elements is fixed: id, apiKey, title, message, uri.
 */
package com.quanonor.client.message;

import org.jivesoftware.smack.packet.IQ;

/**
 * The "notification" IQ of namespace "mijumessage:iq:notification", as NotificationIQProvider
 * reads it: id, apiKey, title, message and uri.
 */
public class NotificationPacket extends IQ {

	private String id;
	private String apiKey;
	private String title;
	private String message;
	private String uri;

	public NotificationPacket() {
	}

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<notification xmlns=\"mijumessage:iq:notification\">");
		appendElement(buf, "id", id);
		appendElement(buf, "apiKey", apiKey);
		appendElement(buf, "title", title);
		appendElement(buf, "message", message);
		appendElement(buf, "uri", uri);
		buf.append("</notification>");
		return buf.toString();
	}

	/**
	 * A null field is left out entirely rather than written as an empty element. Values go through
	 * Smack's XML escaping, so a message such as "a<b" is written as "a&lt;b" and cannot break the
	 * markup.
	 */
	private static void appendElement(StringBuilder buf, String name, String value) {
		if (value != null) {
			buf.append("<").append(name).append(">")
					.append(org.jivesoftware.smack.util.StringUtils.escapeForXML(value))
					.append("</").append(name).append(">");
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
