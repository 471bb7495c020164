/*
 * Runnable holding one Requirement that passes owner and requirement to
 * TabTypeUI_.invokeSuperSaveRequirement when run. Any RuntimeException from that call is logged
 * under the tag TabTypeUI_ instead of being rethrown.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.Requirement;

class TabTypeUIRequirementRunnable implements Runnable {

	final TabTypeUI_ owner;

	private final Requirement requirement;

	TabTypeUIRequirementRunnable(TabTypeUI_ owner, Requirement requirement) {
		this.owner = owner;
		this.requirement = requirement;
	}

	public void run() {
		try {
			TabTypeUI_.invokeSuperSaveRequirement(owner, requirement);
		} catch (RuntimeException e) {
			Log.e("TabTypeUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
