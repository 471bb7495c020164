/*
 * Click listener that calls showFollowDialog on the broker profile screen it holds, ignoring which
 * view was clicked.
 */
package com.quanonor.client.ui.broker;

import android.view.View;

class BrokerProfileFollowClickListener implements View.OnClickListener {
    final BrokerProfileUI_ ui;

    BrokerProfileFollowClickListener(BrokerProfileUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        this.ui.showFollowDialog();
    }
}
