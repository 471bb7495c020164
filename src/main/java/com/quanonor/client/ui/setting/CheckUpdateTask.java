/*
 * Background version check for AboutMeUI that shows a progress message while it runs. runTask
 * first records the current version name on the ui, then asks clientService for the version data.
 * onTaskResult calls handleUpdateResult only when the task succeeded.
 */
package com.quanonor.client.ui.setting;

import android.app.Activity;

import com.quanonor.client.api.result.CheckUpdateResult;
import com.quanonor.client.ui.task.ProgressTask;

/**
 * 检查更新
 */

class CheckUpdateTask extends ProgressTask<Void, Void> {

    public CheckUpdateTask(AboutMeUI taskUI, Activity mActivity)
    {
        super(mActivity);
        ui = taskUI;
        setProgressMessage("正在检查更新...");
    }

    @Override
    protected void onTaskResult(Boolean success)
    {
        super.onTaskResult(success);
        if(success)
        	ui.handleUpdateResult();
    }

	@Override
	protected void runTask(Void... params) {
		
		ui.currentVersion = ui.getVersionName();
		CheckUpdateResult result = ui.clientService.checkVersion("ca");
		// A failed validation throws here, so latestUpdate is left as it was.
		result.validateOrThrow();
		// Null or empty data also keeps whatever latestUpdate already held.
		if(result.getData() != null && !result.getData().equals(""))
			ui.latestUpdate = result.getData();
	}
    
    final AboutMeUI ui;
}
