/*
 * Handles the two buttons of SettingUI's clear confirmation dialog. The second button only
 * dismisses the dialog. The first shows a progress dialog, dismisses the confirmation and then
 * calls clearMessages.
 */
package com.quanonor.client.ui.setting;

import com.quanonor.client.ui.common.dialog.TextButtonDialogListener;
import com.quanonor.client.util.AndroidUtils;

class SettingClearCallback
    implements TextButtonDialogListener
{

    SettingClearCallback(SettingUI settingui)
    {
        super();
        ui = settingui;
    }

    @Override
    public void onSecondButton()
    {
        ((SettingUI) (ui)).clearConfirmDialog.dismiss();
    }

    @Override
    public void onFirstButton()
    {
        // The progress dialog is saved in ui.progressDialog rather than here, so whatever ends the
        // clearing can reach it.
        ui.progressDialog = AndroidUtils.showProgressDialog(ui.getActivity(), "清除中...");
        ((SettingUI) (ui)).clearConfirmDialog.dismiss();
        ui.clearMessages();
    }

    final SettingUI ui;
}
