/*
 * Button handler that closes the dialog it belongs to by calling cancel(), leaving the photo list
 * and any running delete untouched.
 */
package com.quanonor.client.ui.house;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PhotoSeeUI ui;

    CancelDialogListener(PhotoSeeUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
