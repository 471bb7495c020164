/*
 * Item click listener for the broker list that passes only the clicked position to
 * onBrokerItemClick, which opens that broker's profile.
 */
package com.quanonor.client.ui.find;

import android.view.View;
import android.widget.AdapterView;

class NearbyBrokerItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final NearbyBrokerUI_ activity;

    NearbyBrokerItemClickListener(NearbyBrokerUI_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onBrokerItemClick(position);
    }
}
