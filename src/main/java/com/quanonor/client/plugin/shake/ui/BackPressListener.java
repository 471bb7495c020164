/*
 * Click listener whose every click asks the given ShakeHistoryUI_ to show its clear dialog; the
 * clicked view is not used.
 */
package com.quanonor.client.plugin.shake.ui;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final ShakeHistoryUI_ historyUi;

    BackPressListener(ShakeHistoryUI_ shakeHistoryUI_) {
        historyUi = shakeHistoryUI_;
    }

    @Override
    public void onClick(View arg0) {
        historyUi.showClearDialog();
    }
}
