/*
 * Listener for a two-button DoubleTextDialog. The left button clears the delegates on the list UI
 * and then dismisses the dialog; the right button only dismisses it.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.ui.common.dialog.DoubleTextDialogListener;

class DelegationDialogCallback
    implements DoubleTextDialogListener
{

    DelegationDialogCallback(DelegationListUI delegationlistui, DoubleTextDialog doubletextdialog)
    {
        listUi = delegationlistui;
        dialog = doubletextdialog;
    }

    public void onLeft()
    {
        listUi.clearDelegates();
        dialog.dismiss();
    }

    public void onRight()
    {
        dialog.dismiss();
    }

    final DelegationListUI listUi;
    private final DoubleTextDialog dialog;
}
