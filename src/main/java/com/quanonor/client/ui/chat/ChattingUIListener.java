package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.base.MyListView;

/**
 * When the message list is pulled down, the message-load task is started, with this listener
 * passed in as its owner.
 */
class ChattingUIListener implements MyListView.OnRefreshListener {
    final ChattingUI chattingUI;

    ChattingUIListener(ChattingUI ui) {
        this.chattingUI = ui;

    }

    @Override
    public void onRefresh() {
        ChattingLoadMessagesTask task = new ChattingLoadMessagesTask(this);
        task.execute();
    }
}
