/*
 * Dialog button listener that calls the owning ExitUI's exitApp for whichever button it is
 * attached to, since which is never read.
 */
package com.quanonor.client.ui;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitUI owner;

    ExitConfirmListener(ExitUI owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.owner.exitApp();
    }
}
