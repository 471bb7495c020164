/*
 * Click listener that reads the DelegationApplyViewHolder stored as the view's tag and asks the
 * adapter's broker service for the broker linking the apply's user and relUser. It then opens
 * BrokerProfileUI_ for that broker. A missing apply, a missing user or relUser, or no broker found
 * ends the click without doing anything.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.ui.broker.BrokerProfileUI_;

class BrokerProfileClickListener
    implements android.view.View.OnClickListener
{

    BrokerProfileClickListener(DelegationApplyAdapter delegationapplyadapter)
    {
        adapter = delegationapplyadapter;
    }

    public void onClick(View view)
    {
        DelegationApplyViewHolder delegationapplyviewholder = (DelegationApplyViewHolder)view.getTag();
        if (delegationapplyviewholder.apply == null)
        {
            return;
        } else
        {
            if (delegationapplyviewholder.apply.user == null || delegationapplyviewholder.apply.relUser == null)
                return;
            ClientBroker clientbroker = adapter.brokerService.findBroker(delegationapplyviewholder.apply.user.id, delegationapplyviewholder.apply.relUser.id);
            if (clientbroker == null)
                return;
            // The profile screen receives both the broker object and its id as separate extras.
            BrokerProfileUI_.intentBuilder(adapter.activity).putBroker(clientbroker).putBrokerId(clientbroker.id).start();
            return;
        }
    }

    final DelegationApplyAdapter adapter;
}
