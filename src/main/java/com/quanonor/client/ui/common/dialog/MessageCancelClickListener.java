/*
 * Sends a tap on MessageDialog2's cancel button to onCancel, looking up the listener at click time
 * and skipping the tap when it is null.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class MessageCancelClickListener implements View.OnClickListener {

    final MessageDialog2 dialog;

    MessageCancelClickListener(MessageDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MessageDialogListener2 listener = dialog.listener;
        if (listener != null)
            listener.onCancel();
    }
}
