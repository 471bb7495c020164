/*
 * Click handler for house rows. It reads the view holder from the clicked layout's tag and opens
 * the chat screen with the thread's object type, object id and related user id, started from the
 * owning adapter's activity.
 */
package com.quanonor.client.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import com.quanonor.client.ui.chat.ChattingUI_;

class ChatOpenClickListener implements View.OnClickListener {
  final HouseItemAdapter owner;

  ChatOpenClickListener(HouseItemAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View paramView) {
    // Expects a LinearLayout whose tag is a HouseItemViewHolder, which is how
    // HouseItemAdapter.bindItem sets up both click targets.
    LinearLayout localLinearLayout = (LinearLayout) paramView;
    HouseItemViewHolder localHouseItemViewHolder = (HouseItemViewHolder) localLinearLayout.getTag();
    ChattingUI_.builder(owner.activity)
        .objectType(localHouseItemViewHolder.thread.objectType)
        .extraId(localHouseItemViewHolder.thread.objectId)
        .brokerId(localHouseItemViewHolder.thread.relUserId).start();
  }
}
