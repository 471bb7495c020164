/*
 * Routes a click on an ActionDialog view to its listener's onCancel, and does nothing while no
 * listener is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ActionDialog dialog;

    ActionClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TwoButtonDialogListener listener = dialog.listener;
        if (listener != null)
            listener.onCancel();
    }
}
