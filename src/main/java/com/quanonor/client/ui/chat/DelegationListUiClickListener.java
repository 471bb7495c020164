/*
 * Click listener that ignores which view was clicked and calls openHouseHomepage on the held
 * DelegationListUI_.
 */
package com.quanonor.client.ui.chat;

import android.view.View;

class DelegationListUiClickListener
    implements android.view.View.OnClickListener
{

    DelegationListUiClickListener(DelegationListUI_ delegationlistui_)
    {
        ui = delegationlistui_;
    }

    public void onClick(View view)
    {
        ui.openHouseHomepage();
    }

    final DelegationListUI_ ui;
}
