/*
 * Runnable holding one boolean that passes owner and flag to TabTypeUI_.invokeSuperOnSaveFinished
 * when run, logging any RuntimeException under the tag TabTypeUI_ instead of rethrowing it.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

class TabTypeUIBooleanRunnable implements Runnable {

	final TabTypeUI_ owner;

	private final boolean flag;

	TabTypeUIBooleanRunnable(TabTypeUI_ owner, boolean flag) {
		this.owner = owner;
		this.flag = flag;
	}

	public void run() {
		try {
			TabTypeUI_.invokeSuperOnSaveFinished(owner, flag);
		} catch (RuntimeException e) {
			Log.e("TabTypeUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
