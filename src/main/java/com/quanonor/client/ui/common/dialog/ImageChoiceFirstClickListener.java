/*
 * Attached to ImageChoiceDialog's second option; a click calls onSecondOption, or does nothing
 * while no listener is set.
 */
package com.quanonor.client.ui.common.dialog;

import android.view.View;

class ImageChoiceFirstClickListener implements View.OnClickListener {
    final ImageChoiceDialog dialog;

    ImageChoiceFirstClickListener(ImageChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onSecondOption();
        }
    }
}
