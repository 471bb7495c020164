/*
 * Runnable with no payload that calls ReqRemarkUI_.invokeSuperSyncRequirement with its owner,
 * catching and logging any RuntimeException so it never leaves run.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class ReqRemarkUIRefreshRunnable implements Runnable {

	final ReqRemarkUI_ owner;

	ReqRemarkUIRefreshRunnable(ReqRemarkUI_ owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			ReqRemarkUI_.invokeSuperSyncRequirement(owner);
		} catch (RuntimeException e) {
			Log.e("ReqRemarkUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
