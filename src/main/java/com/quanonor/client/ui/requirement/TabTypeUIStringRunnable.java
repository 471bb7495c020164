/*
 * Runnable holding one text value that passes owner and text to TabTypeUI_.invokeSuperShowToast
 * when run, logging any RuntimeException under the tag TabTypeUI_ instead of rethrowing it.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class TabTypeUIStringRunnable implements Runnable {

	final TabTypeUI_ owner;

	private final String text;

	TabTypeUIStringRunnable(TabTypeUI_ owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public void run() {
		try {
			TabTypeUI_.invokeSuperShowToast(owner, text);
		} catch (RuntimeException e) {
			Log.e("TabTypeUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
