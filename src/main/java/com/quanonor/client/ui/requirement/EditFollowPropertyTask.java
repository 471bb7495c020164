/*
 * Runnable that saves a requirement through EditFollowPropertyUI_.callSuperSaveRequirement.
 */
package com.quanonor.client.ui.requirement;

import android.util.Log;

import com.quanonor.client.domain.Requirement;

class EditFollowPropertyTask implements Runnable {
	private final Requirement requirement;
	final EditFollowPropertyUI_ editFollowPropertyUi;

	EditFollowPropertyTask(EditFollowPropertyUI_ ui, Requirement requirement) {
		this.editFollowPropertyUi = ui;
		this.requirement = requirement;
	}

	@Override
	public void run() {
		try {
			EditFollowPropertyUI_.callSuperSaveRequirement(this.editFollowPropertyUi, this.requirement);
		} catch (RuntimeException e) {
			Log.e("EditFollowPropertyUI_", "A runtime exception was thrown while executing code in a runnable", e);
		}
	}
}
