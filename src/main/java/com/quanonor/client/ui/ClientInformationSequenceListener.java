/*
 * Dialog item listener for the gender picker that copies the chosen entry's text into the owner's
 * genderView and closes the dialog.
 */
package com.quanonor.client.ui;

import android.content.DialogInterface;

class ClientInformationSequenceListener implements DialogInterface.OnClickListener {
    final ClientInformationUI owner;
    private final CharSequence[] sequences;

    ClientInformationSequenceListener(ClientInformationUI owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // which is an index into sequences, so the array must list items in the order the dialog
        // shows them, or the wrong text or an ArrayIndexOutOfBoundsException results.
        this.owner.genderView.setText(this.sequences[which]);
        dialog.dismiss();
    }
}
