/*
 * Sends a tap on ChoiceDialog's first row to onFirstChoice, reading the listener at click time so
 * later setListener calls take effect.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class ChoiceFirstClickListener implements View.OnClickListener {

    final ChoiceDialog dialog;

    ChoiceFirstClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ChoiceDialogListener listener = dialog.listener;
        if (listener != null)
            listener.onFirstChoice();
    }
}
