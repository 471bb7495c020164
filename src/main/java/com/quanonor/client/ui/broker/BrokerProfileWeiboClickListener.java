/*
 * Click listener that calls openBrokerWeibo on the broker profile screen it holds, ignoring which
 * view was clicked.
 */
package com.quanonor.client.ui.broker;

import android.view.View;

class BrokerProfileWeiboClickListener implements View.OnClickListener {
    final BrokerProfileUI_ ui;

    BrokerProfileWeiboClickListener(BrokerProfileUI_ ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        this.ui.openBrokerWeibo();
    }
}
