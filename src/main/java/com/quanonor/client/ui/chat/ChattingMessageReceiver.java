/*
 * Broadcast receiver that appends a newly arrived message to the open chat when the broadcast
 * names the thread now shown. It reloads that thread from the thread service and appends the
 * thread's last message. Any exception is logged with only its message.
 */
package com.quanonor.client.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.http.ClientLog;

final class ChattingMessageReceiver extends BroadcastReceiver {
    final ChattingUI ui;

    ChattingMessageReceiver(ChattingUI chattingUI) {
        ui = chattingUI;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            if ("com.cyratra.miju.message.ACTION_NEW_MESSAGE_UPDATE".equals(intent.getAction())) {
                long l = ((Long) intent.getExtras().get("MSG_THREAD_ID")).longValue();
                // Broadcasts for other thread ids are ignored, so the open conversation only
                // receives its own messages.
                if (ui.thread.id == l) {
                    ui.thread = ui.threadService.getThreadById(Long.valueOf(l));
                    // A reloaded thread without a last message leaves the list unchanged.
                    if (ui.thread.lastMessage != null) ui.appendMessage(ui.thread.lastMessage);
                }
            }
        } catch(Exception exception) {
            ClientLog.error("ChattingUI", exception.getMessage());
        }
    }
}
