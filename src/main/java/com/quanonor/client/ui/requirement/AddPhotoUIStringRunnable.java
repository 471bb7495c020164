/*
 * Runnable holding one text value that hands owner and text to AddPhotoUI_.callSuperShowMessage
 * when run, logging rather than propagating any RuntimeException from that call.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class AddPhotoUIStringRunnable implements Runnable {

	final AddPhotoUI_ owner;

	private final String text;

	AddPhotoUIStringRunnable(AddPhotoUI_ owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public void run() {
		try {
			AddPhotoUI_.callSuperShowMessage(owner, text);
		} catch (RuntimeException e) {
			Log.e("AddPhotoUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
