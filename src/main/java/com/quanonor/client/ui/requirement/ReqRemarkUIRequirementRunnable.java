/*
 * Runnable holding one Requirement that passes owner and requirement to
 * ReqRemarkUI_.invokeSuperSaveRequirement when run. Any RuntimeException from that call is logged
 * under the tag ReqRemarkUI_ instead of being rethrown.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.Requirement;

class ReqRemarkUIRequirementRunnable implements Runnable {

	final ReqRemarkUI_ owner;

	private final Requirement requirement;

	ReqRemarkUIRequirementRunnable(ReqRemarkUI_ owner, Requirement requirement) {
		this.owner = owner;
		this.requirement = requirement;
	}

	public void run() {
		try {
			ReqRemarkUI_.invokeSuperSaveRequirement(owner, requirement);
		} catch (RuntimeException e) {
			Log.e("ReqRemarkUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
