/*
 * Handles the four options of the nearby-broker filter dialog. The first option runs
 * loadAllBrokers, which in the background asks to clear the stored location and leaves the screen
 * if that succeeds; the other three each pick a display mode, restart at page 0, refresh the
 * dialog's icons, show a progress dialog and reload from the position kept in MCApplication. Every
 * option dismisses the dialog this listener was built with.
 */
package com.quanonor.client.ui.find;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.ui.common.dialog.ImageMenuDialog;
import com.quanonor.client.ui.common.dialog.ImageMenuListener;
import com.quanonor.client.util.AndroidUtils;

class NearbyBrokerFilterDialogListener
    implements ImageMenuListener
{

    final NearbyBrokerUI activity;
    private final ImageMenuDialog dialog;

    NearbyBrokerFilterDialogListener(NearbyBrokerUI activity, ImageMenuDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFirstOption() {
        activity.loadAllBrokers();
        dialog.dismiss();
    }

    @Override
    public void onSecondOption() {
        // Options two to four map to displayMode 0, 1 and 2, the same values updateFilterView
        // turns into the first, second and third icon.
        activity.displayMode = 0;
        activity.pageIndex = 0;
        activity.updateFilterView(dialog);
        activity.progressDialog = AndroidUtils.showProgressDialog(activity.getActivity(), "正在努力为您加载数据...");
        activity.loadBrokers(MCApplication.getInstance().longitude, MCApplication.getInstance().latitude);
        dialog.dismiss();
        
    }

    @Override
    public void onThirdOption() {
        activity.displayMode = 1;
        activity.pageIndex = 0;
        activity.updateFilterView(dialog);
        activity.progressDialog = AndroidUtils.showProgressDialog(activity.getActivity(), "正在努力为您加载数据...");
        activity.loadBrokers(MCApplication.getInstance().longitude, MCApplication.getInstance().latitude);
        dialog.dismiss();
    }
    
    @Override
    public void onFourthOption() {
        activity.displayMode = 2;
        activity.pageIndex = 0;
        activity.updateFilterView(dialog);
        activity.progressDialog = AndroidUtils.showProgressDialog(activity.getActivity(), "正在努力为您加载数据...");
        activity.loadBrokers(MCApplication.getInstance().longitude, MCApplication.getInstance().latitude);
        dialog.dismiss();
    }
}
