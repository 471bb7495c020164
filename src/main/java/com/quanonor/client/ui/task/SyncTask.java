/*
 * Runs SyncManager.runDoubleSync in the background. SyncModel.SYNC_RUNNING stays true while it
 * runs, and sync start and sync end broadcasts bracket the run.
 */
package com.quanonor.client.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.quanonor.client.domain.SyncRecord;
import com.quanonor.client.model.SyncModel;
import com.quanonor.client.service.SyncManager;

public class SyncTask extends AsyncTask<Void, Void, Boolean> {
	Context context;
	SyncManager syncService;

	public SyncTask(Context context, SyncManager syncService) {
		this.context = context;
		this.syncService = syncService;
	}

	private SyncRecord record;

	protected Boolean doSync(Void... paramArrayOfVoid) {
		try {
			// The finally block runs whether the sync returns or throws, so in both cases the flag
			// is cleared and the end broadcast is sent.
			record = syncService.runDoubleSync();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			SyncModel.SYNC_RUNNING = false;
			Intent intent = new Intent("com.quanonor.client.action_sync_working_end");
			context.sendBroadcast(intent);
		}
		return true;
	}

	protected void onSyncResult(Boolean success) {
		super.onPostExecute(success);
		success.booleanValue();
	}

	protected Boolean doInBackground(Void[] paramArrayOfVoid) {
		return doSync(paramArrayOfVoid);
	}

	protected void onPostExecute(Boolean success) {
		onSyncResult(success);
	}

	protected void onPreExecute() {
		// Set on the UI thread before doInBackground starts, so the flag is already true when the
		// start broadcast goes out.
		SyncModel.SYNC_RUNNING = true;
		Intent intent = new Intent("com.quanonor.client.action_sync_working_start");
		context.sendBroadcast(intent);
		super.onPreExecute();
	}
}
