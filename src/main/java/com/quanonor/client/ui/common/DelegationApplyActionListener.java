/*
 * Click listener for the apply action buttons. It reads the holder tagged on the clicked view and
 * acts through the static DelegationListUI.current: status 1 agrees to the apply, status 2 opens a
 * chat. Any other status, or a missing apply, does nothing.
 */
package com.quanonor.client.ui.common;

import android.view.View;

import com.quanonor.client.ui.chat.DelegationListUI;

class DelegationApplyActionListener
    implements android.view.View.OnClickListener
{

    DelegationApplyActionListener(DelegationApplyAdapter delegationapplyadapter)
    {
        adapter = delegationapplyadapter;
    }

    public void onClick(View view)
    {
        DelegationApplyViewHolder delegationapplyviewholder = (DelegationApplyViewHolder)view.getTag();
        // Precondition: DelegationListUI.current must be set whenever one of these buttons can be
        // clicked.
        if (delegationapplyviewholder.apply != null && delegationapplyviewholder.apply.status == 1)
            DelegationListUI.current.agreeDelegate(delegationapplyviewholder.apply);
        else
        if (delegationapplyviewholder.apply != null && delegationapplyviewholder.apply.status == 2)
            DelegationListUI.current.openChat(delegationapplyviewholder.apply);
    }

    final DelegationApplyAdapter adapter;
}
