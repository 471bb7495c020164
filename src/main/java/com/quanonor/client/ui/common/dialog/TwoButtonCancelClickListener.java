/*
 * Attached to TwoButtonDialog's first button; a click calls onPrimary on its listener, and does
 * nothing while that listener is null.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class TwoButtonCancelClickListener implements View.OnClickListener{
    final TwoButtonDialog dialog;

    TwoButtonCancelClickListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onPrimary();
        }
    }
}
