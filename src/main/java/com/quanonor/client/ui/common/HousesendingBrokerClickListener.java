/*
 * Opens the broker profile for the tapped row. The clicked view must be a LinearLayout tagged with
 * the HousesendingViewHolder set in bindItem. The broker is sending.relUser, else
 * houseSending.relUser, and when neither exists the click does nothing. The profile starts from
 * owner.activity with the broker's id.
 */
package com.quanonor.client.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import com.quanonor.client.domain.User;
import com.quanonor.client.ui.broker.BrokerProfileUI_;

class HousesendingBrokerClickListener implements View.OnClickListener {

    final HousesendingItemBinder owner;

    HousesendingBrokerClickListener(HousesendingItemBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HousesendingViewHolder holdView = (HousesendingViewHolder)((LinearLayout)view).getTag();
        // Start Broker profile activity
        User broker = null;
        if (holdView.sending.relUser!=null) {
            broker = holdView.sending.relUser;
        } else {
            if (holdView.sending.houseSending!=null&&holdView.sending.houseSending.relUser!=null) {
                broker = holdView.sending.houseSending.relUser;
            } else {
                return;
            }
        }
        BrokerProfileUI_.intentBuilder(owner.activity).userId(broker.id).start();
    }

}
