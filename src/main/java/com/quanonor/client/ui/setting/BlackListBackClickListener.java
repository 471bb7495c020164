/*
 * Forwards every click on the view it is attached to into goBack on the BlackListBrokerUI_ given
 * at construction; the clicked view is ignored.
 */
package com.quanonor.client.ui.setting;

import android.view.View;

class BlackListBackClickListener implements android.view.View.OnClickListener
{

    BlackListBackClickListener(com.quanonor.client.ui.setting.BlackListBrokerUI_ blacklistbrokerui_)
    {
        super();
        ui = blacklistbrokerui_;
    }

    @Override
    public void onClick(View view)
    {
        ui.goBack();
    }

    final BlackListBrokerUI_ ui;
}
