/*
 * Loads one page of weibo posts off the main thread while a cancelable progress dialog is shown,
 * then refreshes the list or reports the failure as a toast.
 */
package com.quanonor.client.ui.requirement;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class FetchBrokerListTask extends
		AsyncTask<Void, Void, Boolean> {
	Exception error;

	ProgressDialog progressDialog = null;
	final BrokerWeiboUI ui;

	FetchBrokerListTask(BrokerWeiboUI ui) {
		this.ui = ui;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// Asks for 10 posts after ui.lastId; weiboItems ends up as the same list object as
			// weiboList.
			ui.weiboList = ui.weiboService.getWeiBoModels(ui.accessToken, ui.weiboUid, 10, ui.lastId);
			ui.weiboItems = ui.weiboList;

			return Boolean.TRUE;
		} catch (Exception e) {
			error = e;
			e.printStackTrace();
		}
		return Boolean.FALSE;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (success) {
			ui.refreshList();
			progressDialog.dismiss();
		} else {
			progressDialog.dismiss();

			// A missing exception or a null message falls back to a fixed failure text.
			if (error != null && error.getMessage() != null) {
				ui.showToast(error.getMessage());
			} else {
				ui.showToast("加载失败，请稍后再试！");
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new ProgressDialog(ui.getContext());
		progressDialog.setMessage("正在获取...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
