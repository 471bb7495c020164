/*
 * Click listener that calls openSaleHouse on the broker profile screen it holds, ignoring which
 * view was clicked.
 */
package com.quanonor.client.ui.broker;

import android.view.View;

class BrokerProfileSaleHouseClickListener implements View.OnClickListener {
    final BrokerProfileUI_ ui;

    BrokerProfileSaleHouseClickListener(BrokerProfileUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        this.ui.openSaleHouse();
    }
}
