/*
 * Saves a HouseRequirement through the UI's dataService while a progress message is shown. runTask
 * stores the service response in result, and onTaskResult reads it. In EDIT mode it returns the
 * house info with code 144; in ADD mode it copies the new houseId onto the requirement and opens
 * HouseProfileUI_. In both cases it then finishes the edit screen.
 */
package com.quanonor.client.ui.requirement;

import android.content.Intent;

import com.quanonor.client.api.result.UpdateHouseRequirementData;
import com.quanonor.client.api.result.UpdateHouseRequirementResult;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.ui.HomeFragment2;
import com.quanonor.client.ui.task.ProgressTask;

class HouseEditSaveTask extends ProgressTask<HouseRequirement, Void> {
	final HouseEditUI houseEditUi;
	/**
	 * Stays null when updateHouseRequirement throws.
	 */
	UpdateHouseRequirementResult result;

	public HouseEditSaveTask(HouseEditUI ui) {
		super(ui.getActivityContext());
		this.houseEditUi = ui;
		setProgressMessage("正在保存");
	}

	@Override
	protected void onTaskResult(Boolean result) {
		super.onTaskResult(result);

		// A false flag or a missing response returns here without finishing the screen.
		if (!result || this.result == null ) {
			return;
		}
		// Failure is reported only when err and ret are both nonzero.
		if (this.result.getErr() != 0 && this.result.getRet() != 0) {
			showToast("保存房源失败");
			return;
		}

		Intent intent = new Intent();
		intent.putExtra("house", houseEditUi.requirement.houseInfo);

		if (houseEditUi.editMode == HouseEditMode.EDIT) {
			houseEditUi.setResult(144, intent);
		} else if (houseEditUi.editMode ==  HouseEditMode.ADD) {
			// The returned data is cast to UpdateHouseRequirementData to read the id the service
			// assigned.
			houseEditUi.requirement.id = ((UpdateHouseRequirementData) this.result.getData()).houseId;

			HouseProfileUI_.builder(houseEditUi.getActivityContext())
					.putType(houseEditUi.dealType.value)
					.putRequirement(houseEditUi.requirement)
					.start();
		}
		houseEditUi.finish();
	}

	@Override
	protected void runTask(HouseRequirement[] params) {
		HouseRequirement house = params[0];
		try {
			this.result = houseEditUi.dataService.updateHouseRequirement(house);
		} catch (Exception e) {
			e.printStackTrace();
			houseEditUi.showErrorToast(e.getMessage());
		}
		// The sync broadcast is sent only for a requirement with a positive id. HomeFragment2 is
		// refreshed even when the update threw.
		if (house.id > 0) {
			// 通知同步跟进中的需求
			houseEditUi.getActivityContext().sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
		}
		HomeFragment2.instance.refreshData();
	}
}
