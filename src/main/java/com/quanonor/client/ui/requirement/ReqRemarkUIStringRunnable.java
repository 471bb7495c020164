/*
 * Runnable holding one text value that passes owner and text to ReqRemarkUI_.invokeSuperShowError
 * when run, logging any RuntimeException under the tag ReqRemarkUI_ instead of rethrowing it.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class ReqRemarkUIStringRunnable implements Runnable {

	final ReqRemarkUI_ owner;

	private final String text;

	ReqRemarkUIStringRunnable(ReqRemarkUI_ owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public void run() {
		try {
			ReqRemarkUI_.invokeSuperShowError(owner, text);
		} catch (RuntimeException e) {
			Log.e("ReqRemarkUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
