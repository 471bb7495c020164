/*
 * Dialog button listener that calls clearHistory on the held ShakeHistoryUI, whatever dialog or
 * button index is passed in.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.DialogInterface;

/**
 * 确认删除历史记录的后续事件
 *
 */
class ClearHistoryClickListener implements DialogInterface.OnClickListener {

    final ShakeHistoryUI historyUi;

    ClearHistoryClickListener(ShakeHistoryUI shakeHistoryUI_1) {
        historyUi = shakeHistoryUI_1;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        historyUi.clearHistory();
    }
}
