/*
 * Coordinates sync across packages by broadcast. It answers an "is sync working" query when a
 * local sync is running and the query came from another package. When such an answer arrives, it
 * records that another package is syncing by setting REMOTE_SYNC_RUNNING.
 */
package com.quanonor.client.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.model.SyncModel;

public class SyncStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            String action = intent.getAction();
            if ("com.quanonor.client.action_req_is_sync_working".equals(action)) {
                if (SyncModel.LOCAL_SYNC_RUNNING) {
                    String packageName = intent.getStringExtra("package_name");
                    // respond to other packages that sync is working.
                    if (packageName != null && !packageName.equals(context.getPackageName())) {
                        Intent intentRemoteIsWorking = new Intent();
                        intentRemoteIsWorking.setAction("com.quanonor.client.action_resp_sync_is_working");
                        context.sendBroadcast(intentRemoteIsWorking);
                    }
                }
            } else if ("com.quanonor.client.action_resp_sync_is_working".equals(action)) {
                // This receiver only ever sets the flag to true; nothing here clears it.
                SyncModel.REMOTE_SYNC_RUNNING = true;
            }
        }
    }
}
