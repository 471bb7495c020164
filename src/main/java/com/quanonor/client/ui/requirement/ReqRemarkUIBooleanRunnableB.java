/*
 * Runnable holding one boolean that passes owner and flag to
 * ReqRemarkUI_.invokeSuperOnSaveFinished when run, logging any RuntimeException under the tag
 * ReqRemarkUI_ instead of rethrowing it.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class ReqRemarkUIBooleanRunnableB implements Runnable {

	final ReqRemarkUI_ owner;

	private final boolean flag;

	ReqRemarkUIBooleanRunnableB(ReqRemarkUI_ owner, boolean flag) {
		this.owner = owner;
		this.flag = flag;
	}

	public void run() {
		try {
			ReqRemarkUI_.invokeSuperOnSaveFinished(owner, flag);
		} catch (RuntimeException e) {
			Log.e("ReqRemarkUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
