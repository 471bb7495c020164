/*
 * Passes the position of a tapped row to onBrokerClick on the BlackListBrokerUI_ given at
 * construction. The adapter view, the row view and the row id arguments are not used, so only the
 * index reaches the handler.
 */
package com.quanonor.client.ui.setting;

import android.view.View;
import android.widget.AdapterView;

class BlackListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    BlackListItemClickListener(com.quanonor.client.ui.setting.BlackListBrokerUI_ blacklistbrokerui_)
    {
        super();
        ui = blacklistbrokerui_;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        ui.onBrokerClick(i);
    }

    final BlackListBrokerUI_ ui;
}
