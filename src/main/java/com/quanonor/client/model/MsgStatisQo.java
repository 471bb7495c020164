/*
 * Serializable holder of three counters for clients, messages and threads, with plain getters and
 * setters.
 */
package com.quanonor.client.model;

import java.io.Serializable;

/**
 * 用来统计消息的个数
 */
public class MsgStatisQo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so code in this package can also set the counters directly; each one starts
	 * at 0.
	 */
	int clients;

	int messages;

	int threads;

	public int getClients() {
		return clients;
	}

	public int getMessages() {
		return messages;
	}

	public int getThreads() {
		return threads;
	}

	public void setClients(int param) {
		this.clients = param;
	}

	public void setMessages(int param) {
		this.messages = param;
	}

	public void setThreads(int param) {
		this.threads = param;
	}
	

}
