/*
 * Listens for the notification-updated broadcast. On each one it asks the owner's thread message
 * service for the current user's unread count and passes that count to setUnreadCount.
 */
package com.quanonor.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.http.ClientLog;

final class HomeNotificationReceiver extends BroadcastReceiver {
    final HomeFragment2 owner;

    HomeNotificationReceiver(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Comparing from the literal means a null action simply does not match.
            if ("com.quanonor.client.message.NOTIFICATION_UPDATED".equals(intent.getAction())) {
                ClientLog.trace("HomeFrame", "有新的消息，开始重新获取新的消息");

                int count = owner.threadMessageService.getUnreadCount(owner.currentUser.id);
                owner.setUnreadCount(count);
            }
        } catch (Exception e) {
            // Any failure, such as a null currentUser, is printed and swallowed so exceptions do
            // not escape onReceive.
            e.printStackTrace();
        }
    }
}
