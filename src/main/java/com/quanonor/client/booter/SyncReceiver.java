/*
 * Receives sync request broadcasts and starts a SyncTask with the stored sync controller. It does
 * so only when the action is the plain sync request, SyncModel does not flag a sync as running,
 * and the network check passes.
 */
package com.quanonor.client.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.http.ClientLog;
import com.quanonor.client.model.SyncModel;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.ui.task.SyncTask;
import com.quanonor.client.util.AndroidUtils;

public class SyncReceiver extends BroadcastReceiver {

    SyncManager syncController;
	Context context;

    public SyncReceiver(SyncManager syncController) {
        this.syncController = syncController;
    }

    private void runSyncIfConnected() {
        if (AndroidUtils.checkNetworkAndHintWifi(context)) {
        	new SyncTask(context, syncController).execute();
        }

    }
    
    @Override
	public void onReceive(Context context, Intent intent) {
        ClientLog.trace("SyncReceiver", "onReceive");
        
        // The context is kept in a field because runSyncIfConnected reads it from there; each
        // broadcast overwrites it with the latest context.
        this.context = context;
        if (intent != null && "com.quanonor.client.action_req_sync_working".equals(intent.getAction())) {
            // The block-sync action is also delivered here, but it falls through without starting
            // anything.
            if (!SyncModel.SYNC_RUNNING) {
                runSyncIfConnected();
            }
        }

    }
}
