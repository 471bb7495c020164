/*
 * Opens the broker profile screen for one broker user id when a received-message avatar is
 * clicked, launching from the owning binder's activity with mode 2.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.ui.broker.BrokerProfileUI_;

final class BrokerProfileClickListener2 implements View.OnClickListener {
    final MessageViewBinder owner;
    long brokerId;
    
    public BrokerProfileClickListener2(MessageViewBinder owner, long brokerId) {
        this.owner = owner;
        this.brokerId = brokerId;
    }

    @Override
    public void onClick(View v) {
        BrokerProfileUI_
        .intentBuilder(owner.activity)
        .withMode(2).withBrokerUserId(brokerId).start();

    }

}
