/*
 * Runnable with no payload that calls AddPhotoUI_.callSuperSaveInBackground with its owner; a
 * RuntimeException is caught and logged, so it never leaves run.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class AddPhotoUIRefreshRunnable implements Runnable {

	final AddPhotoUI_ owner;

	AddPhotoUIRefreshRunnable(AddPhotoUI_ owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			AddPhotoUI_.callSuperSaveInBackground(owner);
		} catch (RuntimeException e) {
			Log.e("AddPhotoUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
