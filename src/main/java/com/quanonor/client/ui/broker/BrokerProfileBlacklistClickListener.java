/*
 * Click listener that calls removeFromBlacklist on the broker profile screen it holds, ignoring
 * which view was clicked.
 */
package com.quanonor.client.ui.broker;

import android.view.View;

class BrokerProfileBlacklistClickListener implements View.OnClickListener {
    final BrokerProfileUI_ ui;

    BrokerProfileBlacklistClickListener(BrokerProfileUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        this.ui.removeFromBlacklist();
    }
}
