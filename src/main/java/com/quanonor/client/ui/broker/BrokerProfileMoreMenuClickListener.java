/*
 * Click listener that calls showMoreMenu on the broker profile screen it holds, ignoring which
 * view was clicked.
 */
package com.quanonor.client.ui.broker;

import android.view.View;

class BrokerProfileMoreMenuClickListener implements View.OnClickListener {
    final BrokerProfileUI_ ui;

    BrokerProfileMoreMenuClickListener(BrokerProfileUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        this.ui.showMoreMenu();
    }
}
