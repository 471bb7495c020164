/*
 * Click listener that, whichever view was clicked, asks the delegation list UI to show its
 * clear-confirmation prompt.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class DelegationListClickListener
    implements android.view.View.OnClickListener
{

    DelegationListClickListener(DelegationListUI delegationlistui)
    {
        listUi = delegationlistui;
    }

    public void onClick(View view)
    {
        listUi.showClearConfirm();
    }

    final DelegationListUI listUi;
}
