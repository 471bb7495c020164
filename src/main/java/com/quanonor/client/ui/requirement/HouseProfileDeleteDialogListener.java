/*
 * Handles the two buttons of a TextButtonDialog for deleting a house: the second only closes it,
 * while the first closes it, shows a progress dialog and starts the deletion.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.ui.common.dialog.TextButtonDialog;
import com.quanonor.client.ui.common.dialog.TextButtonDialogListener;
import com.quanonor.client.util.AndroidUtils;

class HouseProfileDeleteDialogListener implements TextButtonDialogListener {
    private final TextButtonDialog dialog;
    final HouseProfileUI owner;

    HouseProfileDeleteDialogListener(HouseProfileUI outerInstance, TextButtonDialog dialog) {
        this.owner = outerInstance;

        this.dialog = dialog;
    }

    public void onSecondButton() {
        dialog.dismiss();
    }

    public void onFirstButton() {
        dialog.dismiss();
        // The progress dialog ("deleting, please wait") is stored on the owner before deleteHouse
        // runs.
        owner.progressDialog = AndroidUtils.showProgressDialog(owner.getActivity(), "删除中，请稍等!");
        owner.deleteHouse();
    }
}
