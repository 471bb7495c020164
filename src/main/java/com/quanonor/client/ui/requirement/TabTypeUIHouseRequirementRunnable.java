/*
 * Runnable holding one HouseRequirement that passes owner and requirement to
 * TabTypeUI_.invokeSuperSaveHouseRequirement when run. A RuntimeException from that call is caught
 * and logged under the tag TabTypeUI_, so it never leaves run.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.HouseRequirement;

class TabTypeUIHouseRequirementRunnable implements Runnable {

	final TabTypeUI_ owner;

	private final HouseRequirement houseRequirement;

	TabTypeUIHouseRequirementRunnable(TabTypeUI_ owner,
			HouseRequirement houseRequirement) {
		this.owner = owner;
		this.houseRequirement = houseRequirement;
	}

	public void run() {
		try {
			TabTypeUI_.invokeSuperSaveHouseRequirement(owner, houseRequirement);
		} catch (RuntimeException e) {
			Log.e("TabTypeUI_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}

}
