/*
 * Listens for two broadcast actions and reloads the message list for either one. MessageFragment
 * registers it while resumed.
 */
package com.quanonor.client.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NotificationReceiver extends BroadcastReceiver {

    final MessageFragment fragment;

    NotificationReceiver(MessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both actions lead to the same background reload; any exception is caught and printed, so it
     * does not escape onReceive.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            String action = intent.getAction();
            if("com.quanonor.client.message.NOTIFICATION_UPDATED".equals(action)) {
                fragment.refresh();
            } else if("com.quanonor.client.action_sync_working_end".equals(action)) {
                fragment.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
