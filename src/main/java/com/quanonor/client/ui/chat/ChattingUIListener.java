package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.base.OnPictureDoneListener;

/**
 * When a picture is finished, the house-load task is started, with this listener passed in as its
 * owner.
 */
class ChattingUIListener implements OnPictureDoneListener {
    final ChattingUI ui;

    ChattingUIListener(ChattingUI ui) {
        this.ui = ui;

    }

    @Override
    public void onPictureDone() {
        RecommendSaleHouseLoadTask task = new RecommendSaleHouseLoadTask(this);
        task.execute();
    }
}
