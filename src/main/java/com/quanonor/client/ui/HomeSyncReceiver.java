/*
 * Tracks sync broadcasts for the home fragment. A sync-start action sets the owner's syncing flag.
 * A sync-end action clears it and refreshes content, and a new-reply action refreshes the badge.
 * The network-state and no-network actions are matched but do nothing.
 */
package com.quanonor.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeSyncReceiver extends BroadcastReceiver {
    final HomeFragment2 owner;

    HomeSyncReceiver(HomeFragment2 owner) {

        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        {
            if (intent == null) return;
            if ("com.quanonor.client.action_sync_working_start".equals(intent.getAction())) owner.syncing = true;
            else if ("com.quanonor.client.action_new_question_reply".equals(intent.getAction()))
                HomeFragment2.refreshBadge(owner);
            else if ("com.quanonor.client.action_sync_working_end".equals(intent.getAction())) {
                // The flag is cleared before refreshContent, so any check of syncing during that
                // refresh sees false.
                owner.syncing = false;
                owner.refreshContent();
            } else if ("network_state".equals(intent.getAction())) {


            } else if ("no_network".equals(intent.getAction())) {
            }
        }
    }
}
