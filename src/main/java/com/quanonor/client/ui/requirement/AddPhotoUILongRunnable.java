/*
 * Runnable holding one long id that passes owner and id to AddPhotoUI_.callSuperOnSaveFinished
 * when run, logging any RuntimeException under the tag AddPhotoUI_ instead of rethrowing it.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class AddPhotoUILongRunnable implements Runnable {

	final AddPhotoUI_ owner;

	private final long id;

	AddPhotoUILongRunnable(AddPhotoUI_ owner, long id) {
		this.owner = owner;
		this.id = id;
	}

	public void run() {
		try {
			AddPhotoUI_.callSuperOnSaveFinished(owner, id);
		} catch (RuntimeException e) {
			Log.e("AddPhotoUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
