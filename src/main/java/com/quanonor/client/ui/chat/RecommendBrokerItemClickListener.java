/*
 * Opens the profile of the broker at the tapped list position. Only the position is passed on; the
 * row view and the row id are ignored.
 */
package com.quanonor.client.ui.chat;

import android.view.View;
import android.widget.AdapterView;

class RecommendBrokerItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendBrokerUI_ ui;

    RecommendBrokerItemClickListener(RecommendBrokerUI_ recommendBrokerUI_) {
        ui = recommendBrokerUI_;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ui.openBrokerProfile(i);
    }
}
