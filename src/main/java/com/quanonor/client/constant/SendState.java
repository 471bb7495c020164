/*
 * Two delivery states for an item: still sending, or sent.
 */
package com.quanonor.client.constant;

public enum SendState {
	SENDING, HAS_SENDED

}
