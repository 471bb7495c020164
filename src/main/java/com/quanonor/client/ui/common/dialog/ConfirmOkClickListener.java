/*
 * Sends a tap on ConfirmDialog's OK button to onConfirm; with no listener set, the tap is ignored
 * and the dialog stays open.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class ConfirmOkClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmOkClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogListener listener = dialog.listener;
        if (listener != null)
            listener.onConfirm();
    }
}
