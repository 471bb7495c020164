/*
 * Dialog button listener that cancels the dialog the click came from, leaving the history
 * untouched.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.DialogInterface;

/**
 * 取消删除历史记录的后续事件
 *
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final ShakeHistoryUI historyUi;

    DismissDialogListener(ShakeHistoryUI shakeHistoryUI_1) {
        historyUi = shakeHistoryUI_1;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
    }
}
