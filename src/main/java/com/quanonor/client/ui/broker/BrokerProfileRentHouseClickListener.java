/*
 * Click listener that calls openRentHouse on the broker profile screen it holds, ignoring which
 * view was clicked.
 */
package com.quanonor.client.ui.broker;

import android.view.View;

class BrokerProfileRentHouseClickListener implements View.OnClickListener {
    final BrokerProfileUI_ ui;

    BrokerProfileRentHouseClickListener(BrokerProfileUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        this.ui.openRentHouse();
    }
}
