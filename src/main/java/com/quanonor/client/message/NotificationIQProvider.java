/*
 * Parses a notification IQ from an XML pull parser into a NotificationPacket. It advances event by
 * event, copying the text of id, apiKey, title, message and uri elements into the matching fields,
 * and stops at the closing notification tag.
 */
package com.quanonor.client.message;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NotificationIQProvider implements IQProvider {

	public IQ parseIQ(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		NotificationPacket notification = new NotificationPacket();
		boolean done = false;
		while (!done) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG) {
				// Unrecognized start tags are passed over, and a repeated element overwrites the
				// earlier value.
				if ("id".equals(parser.getName())) {
					notification.setId(parser.nextText());
				}
				if ("apiKey".equals(parser.getName())) {
					notification.setApiKey(parser.nextText());
				}
				if ("title".equals(parser.getName())) {
					notification.setTitle(parser.nextText());
				}
				if ("message".equals(parser.getName())) {
					notification.setMessage(parser.nextText());
				}
				if ("uri".equals(parser.getName())) {
					String uri = parser.nextText();
					notification.setUri(uri);
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				if ("notification".equals(parser.getName())) {
					done = true;
				}
			}
		}
		return notification;
	}

}
