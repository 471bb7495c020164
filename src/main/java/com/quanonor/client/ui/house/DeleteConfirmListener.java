/*
 * Handles the two buttons of a DoubleTextDialog raised for one list entry: the left button starts
 * the removal through the homepage with the stored position, and the right button only closes the
 * dialog.
 */
package com.quanonor.client.ui.house;

import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.ui.common.dialog.DoubleTextDialogListener;
import com.quanonor.client.util.AndroidUtils;

class DeleteConfirmListener implements DoubleTextDialogListener{

    final MyHouseHomepageUI homepage;
    private final int position;
    private final DoubleTextDialog dialog;

    DeleteConfirmListener(MyHouseHomepageUI homepage, int position,
            DoubleTextDialog dialog) {
        this.homepage = homepage;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onLeft() {
        // The progress dialog is shown before toggleFavorite runs, and the confirm dialog is
        // dismissed only after that call returns.
        homepage.progressDialog = AndroidUtils.showProgressDialog(homepage.getActivity(),"删除房源...");
        homepage.toggleFavorite(position);
        dialog.dismiss();
    }

    @Override
    public void onRight() {
      dialog.dismiss();
    }

}
