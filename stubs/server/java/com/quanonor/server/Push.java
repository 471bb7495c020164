/*
 * Part of the replacement of the app's backend server for this machine (stubs/server): the real
 * backend cannot be had here. This is the hook through which the backend hands a push to the
 * XMPP side when a broker acts.
 */
package com.quanonor.server;

/**
 * Receives the pushes the backend sends when a broker acts (message, recommendation, delegation
 * apply, call answer, question reply). userName is the client's user id in decimal; jsonBody is
 * the chat body the app parses as model.MessagePacket, e.g.
 * {"t":"4","cnm":{"mid":..,"tid":..,"ot":..,"oi":..,"uc":..}}.
 */
public interface Push {
	void send(String userName, String jsonBody);
}
