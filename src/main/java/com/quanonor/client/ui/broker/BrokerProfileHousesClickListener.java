/*
 * Click listener that calls openBrokerHouses on the broker profile screen it holds, ignoring which
 * view was clicked.
 */
package com.quanonor.client.ui.broker;

import android.view.View;

class BrokerProfileHousesClickListener implements View.OnClickListener {
    final BrokerProfileUI_ ui;

    BrokerProfileHousesClickListener(BrokerProfileUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        this.ui.openBrokerHouses();
    }
}
