/*
 * Forwards a click to the listener field of a TwoButtonDialog as onSecondary, and does nothing
 * while that field is null.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final TwoButtonDialog dialog;

    CancelClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SimpleDialogListener listener = dialog.listener;
        if (listener != null)
            listener.onSecondary();
    }
}
